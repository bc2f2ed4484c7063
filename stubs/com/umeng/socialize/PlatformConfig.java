// Stand-in for the Umeng share SDK's key settings: it keeps each platform's key. WeChat's pair
// serves both of its platforms, as QQ's serves QZONE.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
	private static final Map<SHARE_MEDIA, String> keys = new EnumMap<>(SHARE_MEDIA.class);

	/**
	 * The secret is dropped here; Umeng's PlatformConfig keeps it.
	 */
	public static void setWeixin(String key, String secret) {
		keys.put(SHARE_MEDIA.WEIXIN, key);
		keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, key);
	}

	public static void setQQZone(String key, String secret) {
		keys.put(SHARE_MEDIA.QQ, key);
		keys.put(SHARE_MEDIA.QZONE, key);
	}

	public static void setSinaWeibo(String key, String secret, String redirectUrl) {
		keys.put(SHARE_MEDIA.SINA, key);
	}

	static boolean hasKey(SHARE_MEDIA platform) {
		return !TextUtils.isEmpty(keys.get(platform));
	}
}
