// Stand-in for the GDT ad service's rewarded video, which can't be had here: a load succeeds for
// a non-empty position id; showing puts up a placeholder dialog (a tap is a click, closing it is
// the close), and the video counts as watched once it has been open five seconds.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;

import stub.Placeholder;

public class RewardVideoAD {
	private final Activity activity;
	private final String posId;
	private RewardVideoADListener listener;
	private boolean loaded = false;

	public RewardVideoAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setADListener(RewardVideoADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		Placeholder.load(posId, () -> {
			loaded = true;
			listener.onADReceive();
		}, listener::onNoAD);
	}

	public void showAD() {
		if (loaded) {
			loaded = false;
			final Dialog video = Placeholder.dialog(activity, "Rewarded video", listener::onADClicked,
					listener::onADClosed);
			Placeholder.post(listener::onADOpened, 0);
			Placeholder.post(() -> {
				if (video.isShowing()) {
					listener.onVideoComplete();
				}
			}, 5000);
		}
	}
}
