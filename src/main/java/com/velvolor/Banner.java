package com.velvolor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.util.Logger;

/**
 * Wraps one banner laid over the activity's content, and reports each ad event to Unity as
 * "Banner|event[|code]".
 */
public class Banner {
	/**
	 * Set true once an ad has been received, and reset to false on a load failure.
	 */
	protected boolean mIsReady = false;
	/**
	 * Stays null until the task given to whenInitialized runs, so show and close before then only
	 * log an error.
	 */
	BannerView bv;

	AbstractBannerADListener bannerADListener = new AbstractBannerADListener() {
		@Override
		public void onNoAD(int errorCode) {
			Logger.logError(this, "加载横幅错误，错误码:" + errorCode);
			Main.UnitySendMessage("Banner|onNoAD|" + errorCode);
			mIsReady = false;
		}

		@Override
		public void onADReceive() {
			Logger.log(this, "接收到横幅");
			Main.UnitySendMessage("Banner|onADReceive");
			mIsReady = true;
		}

		@Override
		public void onADExposure() {
			Logger.log(this, "横幅曝光");
			Main.UnitySendMessage("Banner|onADExposure");
		}

		@Override
		public void onADClicked() {
			Logger.log(this, "点击横幅");
			Main.UnitySendMessage("Banner|onADClick");
		}

		@Override
		public void onADClosed() {
			Logger.log(this, "关闭横幅");
			Main.UnitySendMessage("Banner|onADClosed");
		}
	};

	/**
	 * Once the SDK is initialized, the banner is laid hidden over the content and loads: pos 0 puts
	 * it at the bottom, any other value at the top; match 0 keeps the ad's own width, centred, any
	 * other value stretches it across the screen.
	 */
	public void init(final Activity activity, final String APPID, final String BannerPosID,
			final int pos, final int match) {
		Logger.log(this, "初始化横幅,APPID:" + APPID + ",BannerPosID: " + BannerPosID);
		Main.whenInitialized(new Runnable() {
			public void run() {
				bv = new BannerView(activity, APPID, BannerPosID);
				bv.setADListener(bannerADListener);
				// It starts hidden and takes no space until show; only visibility changes after
				// this.
				bv.setVisibility(View.GONE);
				// The banner is laid over the content, which Unity keeps filling, rather than
				// replacing it.
				activity.addContentView(bv, new FrameLayout.LayoutParams(
						match == 0 ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT,
						Gravity.CENTER_HORIZONTAL | (pos == 0 ? Gravity.BOTTOM : Gravity.TOP)));
				// The banner loads once here; this class never asks for another ad.
				bv.loadAD();
			}
		});
	}

	/**
	 * Stays true after show and close; only a load failure clears it.
	 */
	public boolean isReady() {
		Logger.log(this, "横幅是否加载好：" + mIsReady);
		return mIsReady;
	}

	public void show() {
		Logger.log(this, "展示横幅");
		setVisibility(View.VISIBLE);
	}

	public void close() {
		Logger.log(this, "关闭横幅");
		setVisibility(View.GONE);
	}

	private void setVisibility(int visibility) {
		if (bv != null) {
			bv.setVisibility(visibility);
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}
}
