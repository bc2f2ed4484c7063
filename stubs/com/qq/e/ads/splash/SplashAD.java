// Stand-in for the GDT ad service's splash ad, which can't be had here: for a non-empty position
// id it puts a placeholder in the container (a tap is a click), ticks down each second for five
// seconds, then is dismissed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import stub.Placeholder;

public class SplashAD {
	private final SplashADListener listener;

	/**
	 * Unused here: skipContainer and fetchDelay, which GDT uses for the skip view and fetch
	 * timeout.
	 */
	public SplashAD(Activity activity, final ViewGroup container, View skipContainer, String appId,
			String posId, final SplashADListener listener, int fetchDelay) {
		this.listener = listener;
		Placeholder.load(posId, () -> {
			container.addView(Placeholder.view(activity, "Splash ad", listener::onADClicked, null));
			listener.onADPresent();
			tick(5000);
		}, listener::onNoAD);
	}

	private void tick(final long millisUntilFinished) {
		listener.onADTick(millisUntilFinished);
		if (millisUntilFinished > 0) {
			Placeholder.post(() -> tick(millisUntilFinished - 1000), 1000);
		} else {
			listener.onADDismissed();
		}
	}
}
