// Stand-in for the GDT ad service's interstitial ad, which can't be had here: a load succeeds for
// a non-empty position id; showing puts up a placeholder dialog, where a tap is a click and
// closing it is the close.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import stub.Placeholder;

public class InterstitialAD {
	private final Activity activity;
	private final String posId;
	private AbstractInterstitialADListener listener;
	private boolean loaded = false;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		Placeholder.load(posId, () -> {
			loaded = true;
			listener.onADReceive();
		}, listener::onNoAD);
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Placeholder.dialog(activity, "Interstitial ad", listener::onADClicked, listener::onADClosed);
			Placeholder.post(() -> {
				listener.onADOpened();
				listener.onADExposure();
			}, 0);
		}
	}
}
