/*
 * Wraps one interstitial ad for the Unity side. init stores the ids and polls every 3 seconds
 * until the ad SDK reports itself initialized, then attaches the listener and starts the first
 * load. The listener forwards ad events to Unity as "Insert|event" strings, with the error code
 * appended on failure, through Main.UnitySendMessage. mIsReady is true only between a received ad
 * and its failure or close. After a failure or a close the class reloads by itself, so callers can
 * use isReady and show without asking for a new load.
 */
package com.velvolor;

import android.app.Activity;
import android.os.Handler;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.managers.GDTADManager;
import com.util.Logger;

public class Insert {
	/**
	 * Set by onADReceive and cleared by onNoAD and onADClosed; isReady returns it as is.
	 */
	protected boolean mIsReady = false;
	Activity mActivity = null;
	private boolean mIsInit = false;
	String appid;
	String interKey;
	InterstitialAD iad;

	AbstractInterstitialADListener interstitialADListener = new AbstractInterstitialADListener() {
		@Override
		public void onNoAD(int errorCode) {
			Logger.logError(this, "加载插屏错误，错误码:" + errorCode);
			Main.UnitySendMessage("Insert|onNoAD|" + errorCode);
			mIsReady = false;
			(new Handler()).postDelayed(new Runnable() {
				public void run() {
					getIAD().loadAD();
				}
			}, 3000);
		}

		@Override
		public void onADReceive() {
			Logger.log(this, "接收到插屏");
			Main.UnitySendMessage("Insert|onADReceive");
			mIsReady = true;
		}

		@Override
		public void onADOpened() {
			Logger.log(this, "打开插屏");
			Main.UnitySendMessage("Insert|onADOpened");
		}

		@Override
		public void onADExposure() {
			Logger.log(this, "插屏曝光");
			Main.UnitySendMessage("Insert|onADExposure");
		}

		@Override
		public void onADClicked() {
			Logger.log(this, "点击插屏");
			Main.UnitySendMessage("Insert|onADClick");
		}

		@Override
		public void onADLeftApplication() {
			Logger.log(this, "onADLeftApplication");
			Main.UnitySendMessage("Insert|onADLeftApplication");
		}

		@Override
		public void onADClosed() {
			Logger.log(this, "关闭插屏");
			Main.UnitySendMessage("Insert|onADClosed");
			mIsReady = false;
			(new Handler()).postDelayed(new Runnable() {
				public void run() {
					getIAD().loadAD();
				}
			}, 1000);
		}
	};

	public void init(Activity activity, String APPID, String InsertPosID) {
		Logger.log(this, "初始化插屏,APPID:" + APPID + ",InsertPosID: " + InsertPosID);
		appid = APPID;
		interKey = InsertPosID;
		mActivity = activity;
		CheckState();
	}

	/**
	 * Reschedules itself every 3 seconds until the SDK is up and setup succeeds, including after a
	 * thrown error. Once mIsInit is set, further calls do nothing. The Handler binds to the
	 * caller's thread, which is the UI thread when this is reached through Main.initInsert.
	 */
	void CheckState() {
		if (!mIsInit) {
			(new Handler()).postDelayed(new Runnable() {
				public void run() {
					if (GDTADManager.getInstance().isInitialized() == false) {
						Logger.log(this, "插件正在初始化...");
						CheckState();
					} else {
						try {

							Logger.log(
									this,
									"获取插件:"
											+ GDTADManager.getInstance()
											.getPM().getPOFactory()
											.toString());
							mIsInit = true;
							getIAD().setADListener(interstitialADListener);
							getIAD().loadAD();
						} catch (Throwable t) {
							Logger.logError(this,
									"初始化插件错误 ：" + t.getMessage());
							t.printStackTrace();
							CheckState();
						}
					}

				}
			}, 3000);
		}
	}

	/**
	 * Builds the ad once, on first use, from the activity and ids stored by init, so init must run
	 * before anything calls this.
	 */
	protected InterstitialAD getIAD() {
		if (iad == null) {
			iad = new InterstitialAD(mActivity, appid, interKey);
		}
		return iad;
	}

	public void load() {
		Logger.log(this, "加载插屏");
		if (mIsInit) {
			getIAD().setADListener(interstitialADListener);
			getIAD().loadAD();
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}

	public boolean isReady() {
		Logger.log(this, "插屏是否加载好：" + mIsReady);
		return mIsReady;
	}

	public void show() {
		Logger.log(this, "展示插屏");
		if (mIsInit) {
			getIAD().show();
		} else {
			Logger.logError(this, "广点通插件没有初始化完成");
		}
	}
}
