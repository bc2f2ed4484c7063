// Stand-in for the GDT ad service's splash listener (see SplashAD).
package com.qq.e.ads.splash;

public interface SplashADListener {
	void onADPresent();

	void onADClicked();

	void onADTick(long millisUntilFinished);

	void onADDismissed();

	void onNoAD(int errorCode);
}
