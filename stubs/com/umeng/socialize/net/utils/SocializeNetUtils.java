// Stand-in for the Umeng share SDK's network helper.
package com.umeng.socialize.net.utils;

public class SocializeNetUtils {
	public static boolean startWithHttp(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}
}
