package com.velvolor;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.util.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps the native ads of one slot: loaded ads wait in a queue, and show puts the next one in the
 * middle of the activity's screen. Each ad event reaches Unity as "Native|event[|code]".
 */
public class Native {
	Activity mActivity = null;
	NativeExpressAD nad;
	/**
	 * Loaded ads wait here until shown; poll takes each one out, so no ad is put up twice.
	 */
	LinkedList<NativeExpressADView> mAds = new LinkedList<NativeExpressADView>();
	NativeExpressADView mShowing = null;

	NativeExpressADListener nativeADListener = new NativeExpressADListener() {
		@Override
		public void onNoAD(int errorCode) {
			Logger.logError(this, "加载原生错误，错误码:" + errorCode);
			Main.UnitySendMessage("Native|onNoAD|" + errorCode);
		}

		@Override
		public void onADLoaded(List<NativeExpressADView> ads) {
			Logger.log(this, "接收到原生:" + ads.size());
			// One load may bring several ads. All of them are queued, yet Unity gets a single
			// onADReceive for the batch.
			mAds.addAll(ads);
			Main.UnitySendMessage("Native|onADReceive");
		}

		@Override
		public void onADExposure(NativeExpressADView ad) {
			Logger.log(this, "原生曝光");
			Main.UnitySendMessage("Native|onADExposure");
		}

		@Override
		public void onADClicked(NativeExpressADView ad) {
			Logger.log(this, "点击原生");
			Main.UnitySendMessage("Native|onADClick");
		}

		@Override
		public void onADClosed(NativeExpressADView ad) {
			Logger.log(this, "关闭原生");
			Main.UnitySendMessage("Native|onADClosed");
			// Closing from the ad's own button also takes it off the screen and clears mShowing.
			close();
		}
	};

	/**
	 * The ad object is built once the SDK reports it has initialized; nothing loads until load.
	 */
	public void init(final Activity activity, final String APPID, final String NativePosID) {
		Logger.log(this, "初始化原生,APPID:" + APPID + ",NativePosID: " + NativePosID);
		// Kept at once rather than in the task, as show adds its views to this activity.
		mActivity = activity;
		Main.whenInitialized(new Runnable() {
			public void run() {
				nad = new NativeExpressAD(activity, APPID, NativePosID);
				nad.setADListener(nativeADListener);
			}
		});
	}

	/**
	 * count is passed to the SDK as the number of ads to fetch; they arrive together in
	 * onADLoaded.
	 */
	public void load(int count) {
		Logger.log(this, "加载原生:" + count);
		if (nad != null) {
			nad.loadAD(count);
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}

	/**
	 * Takes off the ad on screen, if any, and puts up the next loaded one.
	 */
	public void show() {
		Logger.log(this, "展示原生");
		// With an empty queue, the ad already on screen, if any, stays up.
		if (mAds.isEmpty()) {
			Logger.logError(this, "没有加载好的原生");
			return;
		}
		// Only one native ad is on screen at a time, so the current one is taken off first.
		close();
		mShowing = mAds.poll();
		mActivity.addContentView(mShowing, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mShowing.render();
	}

	public void close() {
		if (mShowing != null) {
			((ViewGroup) mShowing.getParent()).removeView(mShowing);
			// Cleared so a second close, or the one in show, does nothing.
			mShowing = null;
		}
	}
}
