// Stand-in for the Umeng share SDK's platforms, with the package of each platform's app, to which
// the stand-in hands the content.
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms.
 */
public enum SHARE_MEDIA {
	QQ("com.tencent.mobileqq"),
	QZONE("com.qzone"),
	SINA("com.sina.weibo"),
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm");

	public final String appPackage;

	SHARE_MEDIA(String appPackage) {
		this.appPackage = appPackage;
	}
}
