// Stand-in for the GDT ad service's rewarded video listener (see RewardVideoAD).
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
	void onNoAD(int errorCode);

	void onADReceive();

	void onADOpened();

	void onVideoComplete();

	void onADClicked();

	void onADClosed();
}
