// Stand-in for the GDT ad service's banner listener (see BannerView).
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();

	public abstract void onADExposure();

	public abstract void onADClicked();

	public abstract void onADClosed();
}
