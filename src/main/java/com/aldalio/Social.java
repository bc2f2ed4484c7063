package com.aldalio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Share content is kept per platform in a static map, so it outlives instances; ShareActivity
 * reads it through getShareContent.
 */
public class Social {

	private static String callBackClassName = "TJSDK";
	private static String callBackFunctionName = "OnShareResult";
	private static Map<SHARE_MEDIA, ShareContent> contentMap = new HashMap<SHARE_MEDIA, ShareContent>();
	/**
	 * Captured when the instance is created; calls made before Unity sets a current activity will
	 * see null.
	 */
	private Activity mActivity = UnityPlayer.currentActivity;
	private final String sinaCBUrl = "http://sns.whalecloud.com";

	/**
	 * 初始化第三方平台的key和secret
	 * 
	 * @param media
	 *            平台名字
	 * @param key
	 *            平台key
	 * @param secret
	 *            平台secret
	 * @return 无
	 */
	public void setKey(String media,String key, String secret) {
		// WEIXIN and WEIXIN_CIRCLE share one key pair, as do QQ and QZONE; unknown names are
		// ignored silently.
		if (media.equals(SHARE_MEDIA.WEIXIN.name()) || media.equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
			PlatformConfig.setWeixin(key, secret);
			// Only the WeChat paths check for the WXEntryActivity callback class.
			checkWeixin();
		} else if (media.equals(SHARE_MEDIA.QQ.name()) || media.equals(SHARE_MEDIA.QZONE.name())) {
			PlatformConfig.setQQZone(key, secret);
		} else if (media.equals(SHARE_MEDIA.SINA.name())) {
			PlatformConfig.setSinaWeibo(key, secret, sinaCBUrl);
		}
	}
	
	/**
	 * 初始化第三方平台的key和secret
	 * 
	 * @param weixinKey
	 *            微信平台key
	 * @param weixinSecret
	 *            微信平台secret
	 * @param QQKey
	 *            qq平台key
	 * @param QQSecret
	 *            qq平台secret
	 * @param sinaKey
	 *            sina平台key
	 * @param sinaSecret
	 *            sina平台secret
	 * @return 无
	 */
	public void setKey(String weixinKey, String weixinSecret, String QQKey, String QQSecret, String sinaKey, String sinaSecret) {
		PlatformConfig.setWeixin(weixinKey, weixinSecret);
		PlatformConfig.setQQZone(QQKey, QQSecret);
		PlatformConfig.setSinaWeibo(sinaKey, sinaSecret, sinaCBUrl);
		checkWeixin();
	}

	/**
	 * 显示分享面板
	 * 
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容
	 * @param image
	 *            分享图标
	 * @param url
	 *            分享前往的连接
	 * @return 无
	 */
	public void Share(String title, String text, String image, String url) {
		// isAll is true, so every platform's stored content is overwritten with this content.
		SetShare(title, text, image, url, true);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(mActivity, ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("hasBoard", true);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 显示分享面板
	 * 
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容
	 * @param image
	 *            分享图标
	 * @param url
	 *            分享前往的连接
	 * @param isAll
	 *            完全设置
	 * @return 无
	 */
	public void Share(String title, String text, String image, String url, boolean isAll) {
		SetShare(title, text, image, url, isAll);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(mActivity, ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("hasBoard", true);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 显示具体某个第三方平台的分享UI
	 * 
	 * @param type
	 *            第三方平台名字
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容
	 * @param image
	 *            分享图标
	 * @param url
	 *            分享前往的连接
	 * @return 无
	 */
	public void Share(String type, String title, String text, String image, String url) {
		// type must be a SHARE_MEDIA constant name, or valueOf throws before the activity starts.
		SetShare(type, title, text, image, url);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(mActivity, ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("hasBoard", false);
				bundle.putString("media", type);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 设置分享接口
	 * 
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容
	 * @param image
	 *            分享图标
	 * @param url
	 *            分享前往的连接
	 * @param isAll
	 *            完全设置
	 * @return 无
	 */
	public void SetShare(String title, String text, String image, String url, boolean isAll) {
		for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
			// With isAll false, only platforms that have no stored content yet are filled, so
			// earlier per-platform settings stay.
			if (contentMap.get(media) == null || isAll) {
				// Content is written for every SHARE_MEDIA constant, including ones the board
				// never shows.
				SetShare(String.valueOf(media), title, text, image, url);
			}
		}
	}

	/**
	 * 设置分享接口
	 * 
	 * @param type
	 *            平台名字
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容
	 * @param image
	 *            分享图标
	 * @param url
	 *            分享前往的连接
	 * @return 无
	 */
	public void SetShare(String type, String title, String text, String image, String url) {
		UMImage umImg = null;
		if (image != null) {
			umImg = parseShareImage(image);
		}
		SHARE_MEDIA media = SHARE_MEDIA.valueOf(type);
		ShareContent sc = new ShareContent();
		if (sc != null) {
			// Without a URL the share is text plus image; with a URL the title, text and image go
			// into a web card and the plain text is cleared.
			if (TextUtils.isEmpty(url)) {
				sc.mText = text;
				sc.mMedia = umImg;
			} else {
				sc.mText = null;
				sc.mMedia = new UMWeb(url, title, text, umImg);
			}
		}
		contentMap.put(media, sc);
	}

	private UMImage parseShareImage(String imgName) {
		UMImage shareImg;
		// Strings starting with http are loaded as remote images; anything else is treated as a
		// local file path.
		if (SocializeNetUtils.startWithHttp(imgName)) {
			shareImg = new UMImage(mActivity, imgName);
		} else {
			File imgFile = new File(imgName);
			shareImg = new UMImage(mActivity, imgFile);
		}
		return shareImg;
	}

	/**
	 * 设置回调方法
	 * 
	 * @param className
	 *            类名
	 * @param functionName
	 *            方法名
	 * @return 无
	 */
	public void setCallBack(String className, String functionName) {
		callBackClassName = className;
		callBackFunctionName = functionName;
	}

	public static ShareContent getShareContent(SHARE_MEDIA key) {
		return contentMap.get(key);
	}

	public static void UnitySendMessage(String param) {
		UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, param);
	}
	
	public void checkWeixin() {
		// WeChat results come back through <package>.wxapi.WXEntryActivity; a toast is shown when
		// that class is missing.
		final String weixinActivity = mActivity.getPackageName() + ".wxapi.WXEntryActivity";
		if (!activityExistsInPackage(mActivity, weixinActivity)) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity, "未设置微信回调Activity: " + weixinActivity, Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	private boolean activityExistsInPackage(Activity activity, String klassString) {
		Class<?> klass = null;
		try {
			// Class.forName failing means the class is absent, which is reported as false rather
			// than thrown.
			klass = Class.forName(klassString);
			return activityExistsInPackage(activity, klass);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	private boolean activityExistsInPackage(Activity activity, Class<?> klass) {
		Intent intent = new Intent(activity, klass);
		// A non-null result means the activity is declared and resolvable through the package
		// manager.
		ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
		if (info != null) {
			return true;
		}
		return false;
	}
}
