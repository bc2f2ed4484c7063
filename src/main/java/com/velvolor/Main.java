/*
 * Static bridge called from Unity. Each ad type is held in one instance, created on the UI thread
 * the first time its init method runs. Later show, close or load calls are posted to the UI thread
 * and only log an error while that instance is still null. Every ad event goes back to Unity as a
 * single string through UnitySendMessage, sent to the class and method set by setCallBack. The
 * splash ad works differently: initSplash only stores its ids, and showSplash starts
 * SplashActivity with them in the intent extras.
 */
package com.velvolor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.qq.e.comm.managers.GDTADManager;
import com.unity3d.player.UnityPlayer;
import com.util.Logger;

public class Main {
	/**
	 * Read once, when the class loads, so it holds whichever Unity activity was current at that
	 * moment.
	 */
	static Activity mActivity = UnityPlayer.currentActivity;
	private static Banner banner = null;
	private static Insert insert = null;
	private static Incent incent = null;
	private static Native nativead = null;
	/**
	 * Default receiver for UnitySendMessage until setCallBack replaces it.
	 */
	private static String callBackClassName = "TJSDK";
	private static String callBackFunctionName = "OnADCallBack";
    
	private static void runInUI(Runnable runnable)
	{
		mActivity.runOnUiThread(runnable);
	}
    public static void UnitySendMessage(String param) {
        UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, param);
    }

    /*
     *  设置回调
     */
    public static void setCallBack(String className, String functionName) {
        Logger.log(Main.class, "setCallBack: " + className + "," + functionName);
        Main.callBackClassName = className;
        Main.callBackFunctionName = functionName;
    }
    
	public static void init(final String APPID) {
		Main.runInUI(new Runnable() {
			@Override
			public void run() {
				Logger.log(this, "广点通初始化");
				GDTADManager.getInstance().initWith(mActivity, APPID);
			}
		});
	}
	/**
	 * Runs the task once the SDK reports itself initialized, checking every 3 seconds as Insert
	 * does. Banner, Incent and Native wait through this.
	 */
	static void whenInitialized(final Runnable task) {
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				if (GDTADManager.getInstance().isInitialized()) {
					task.run();
				} else {
					Logger.log(this, "插件正在初始化...");
					whenInitialized(task);
				}
			}
		}, 3000);
	}

	public static void initBanner(String APPID, String BannerID) {
		initBanner(APPID,BannerID,0,0);
	}
	public static void initBanner(String APPID, String BannerID,int pos) {
		initBanner(APPID,BannerID,pos,0);
	}
	/**
	 * pos and match are passed to Banner unchanged, and the shorter overloads pass 0 for whichever
	 * value is left out. A second call after the banner exists does nothing, even with other ids.
	 */
	public static void initBanner(final String APPID, final String BannerID,final int pos,final int match) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner == null) {
					banner = new Banner();
					banner.init(mActivity, APPID, BannerID, pos,match);
				}
			}
		});
	}

	
	
	public static boolean isBannerReady() {
		boolean ret = false;
		if (banner != null) {
			ret = banner.isReady();
		}
		
		return ret;
	}

	public static void showBanner() {
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (banner != null) {
					banner.show();
				} else {
					Logger.logError(this, "Banner 没有初始化");
				}
			}
		});
	}

	public static void closeBanner() {
		Main.runInUI(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					banner.close();
				} else {
					Logger.logError(this, "Banner 没有初始化");
				}
			}
		});

	}

	public static void initInsert(final String APPID, final String InsertID) {
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (insert == null) {
					insert = new Insert();
					insert.init(mActivity, APPID, InsertID);
				}
			}
		});
		
	}

	/**
	 * Returns the flag as it is right now. The load for a missing ad is only posted to the UI
	 * thread, so it can set the flag only after this has returned false, and the caller has to
	 * poll again later. This also returns false while the task posted by initInsert has not yet
	 * run.
	 */
	public static boolean isInsertReady() {
		boolean result = false;
		if (insert != null) {
			Main.runInUI(new Runnable() {
				@Override
				public void run() {
					if (insert.isReady() != true) {
						insert.load();
					}
				}
			});
			result = insert.isReady();
		}
		return result;
	}

	public static void showInsert() {
		Main.runInUI(new Runnable() {
			@Override
			public void run() {
				if (insert != null) {
					insert.show();
				} else {
					Logger.logError(this, "插屏没有初始化");
				}
			}
		});
	}
	
	public static void initIncent(String APPID, String IncentID){
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (incent == null) {
					incent = new Incent();
					incent.init(mActivity, APPID, IncentID);
				}
			}
		});
	}
	
	/**
	 * Same polling pattern as isInsertReady, applied to the incentive ad.
	 */
	public static boolean isIncentReady() {
		boolean result = false;
		if (incent != null) {
			Main.runInUI(new Runnable() {
				@Override
				public void run() {
					if (incent.isReady() != true) {
						incent.load();
					}
				}
			});
			result = incent.isReady();
		}
		return result;
	}
	
	public  static void showIncent(){
		Main.runInUI(new Runnable() {
			@Override
			public void run() {
				if (incent != null) {
					incent.show();
				} else {
					Logger.logError(this, "插屏没有初始化");
				}
			}
		});
	}
	
	public static void initNative(String APPID, String NativeID){
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (nativead == null) {
					nativead = new Native();
					nativead.init(mActivity, APPID, NativeID);
				}
			}
		});
	}
	
	public static void loadNative(){
		loadNative(1);
	}
	/**
	 * count goes to Native.load as given; the form without arguments asks for 1.
	 */
	public static void loadNative(final int count){
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (nativead != null) {

					nativead.load(count);
				}else
				{
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}
	public static void showNative(){
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				if (nativead != null) {

					nativead.show();
				}else {
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}
	public static void closeNative()
	{
		Main.runInUI(new Runnable() {
			@Override
			public void run() {
				if (nativead != null) {

					nativead.close();
				}else {
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}
	
	private static String mAppKey = null;
	private static String mSplashKey = null;

	/**
	 * Only stores the ids; nothing is created until showSplash runs.
	 */
	public static void initSplash(String APPID, String SplashID) {
		mAppKey = APPID;
		mSplashKey = SplashID;
	}
	/**
	 * The IsInGame flag makes SplashActivity use these ids instead of its manifest meta-data. It
	 * also makes the activity return to the game by finishing, rather than by starting another
	 * activity.
	 */
	public static void showSplash(){
		Main.runInUI(new Runnable() {
			
			@Override
			public void run() {
				Intent it = new Intent(mActivity, SplashActivity.class);
				Bundle b = new Bundle();
				b.putBoolean("IsInGame", true);
				
				b.putString("GdtAppId", mAppKey);
				b.putString("GdtSplashKey", mSplashKey);
				it.putExtras(b);
				
				mActivity.startActivity(it);

			}
		});
	}

}
