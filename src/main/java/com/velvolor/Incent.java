package com.velvolor;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.util.Logger;

/**
 * Wraps one rewarded video for a single activity and ad slot, and reports each ad event to Unity
 * as "Incent|event[|code]".
 */
public class Incent {
	/**
	 * True from a received ad until it is shown or a load fails.
	 */
	protected boolean mIsReady = false;
	/**
	 * Null until the SDK reports it has initialized; load and show before then only log an error.
	 */
	RewardVideoAD rad;

	RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
		@Override
		public void onNoAD(int errorCode) {
			Logger.logError(this, "加载视频错误，错误码:" + errorCode);
			Main.UnitySendMessage("Incent|onNoAD|" + errorCode);
			mIsReady = false;
		}

		@Override
		public void onADReceive() {
			Logger.log(this, "接收到视频");
			Main.UnitySendMessage("Incent|onADReceive");
			mIsReady = true;
		}

		@Override
		public void onADOpened() {
			Logger.log(this, "打开视频");
			Main.UnitySendMessage("Incent|onADOpened");
		}

		@Override
		public void onVideoComplete() {
			Logger.log(this, "视频播放完成");
			Main.UnitySendMessage("Incent|onADComplete");
		}

		@Override
		public void onADClicked() {
			Logger.log(this, "点击视频");
			Main.UnitySendMessage("Incent|onADClick");
		}

		@Override
		public void onADClosed() {
			Logger.log(this, "关闭视频");
			Main.UnitySendMessage("Incent|onADClosed");
		}
	};

	/**
	 * The video is built and loads once the SDK reports it has initialized.
	 */
	public void init(final Activity activity, final String APPID, final String IncentPosID) {
		Logger.log(this, "初始化视频,APPID:" + APPID + ",IncentPosID: " + IncentPosID);
		Main.whenInitialized(new Runnable() {
			public void run() {
				rad = new RewardVideoAD(activity, APPID, IncentPosID);
				rad.setADListener(rewardVideoADListener);
				// The first ad is requested at once; later ones only through load.
				rad.loadAD();
			}
		});
	}

	public boolean isReady() {
		Logger.log(this, "视频是否加载好：" + mIsReady);
		return mIsReady;
	}

	/**
	 * Asks for the next video after one has been shown, since show leaves the flag false.
	 */
	public void load() {
		Logger.log(this, "加载视频");
		if (rad != null) {
			rad.loadAD();
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}

	public void show() {
		Logger.log(this, "展示视频");
		if (rad != null) {
			// The flag is cleared before showing, so one received ad never counts as ready twice.
			// Only a new onADReceive sets it again.
			mIsReady = false;
			rad.showAD();
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}
}
