// Stand-in for the GDT ad service's banner view, which can't be had here: a load succeeds for a
// non-empty position id and puts a placeholder in the view (a tap is a click, its Close button
// hides the banner and is the close); it is exposed each time it turns visible with an ad in it.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import stub.Placeholder;

public class BannerView extends FrameLayout {
	private final String posId;
	private AbstractBannerADListener listener;
	private boolean loaded = false;

	public BannerView(Activity activity, String appId, String posId) {
		super(activity);
		this.posId = posId;
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		Placeholder.load(posId, () -> {
			removeAllViews();
			addView(Placeholder.view(getContext(), "Banner ad", listener::onADClicked, () -> {
				setVisibility(GONE);
				listener.onADClosed();
			}));
			loaded = true;
			listener.onADReceive();
			expose();
		}, listener::onNoAD);
	}

	@Override
	public void setVisibility(int visibility) {
		boolean shown = visibility == VISIBLE && getVisibility() != VISIBLE;
		super.setVisibility(visibility);
		if (shown) {
			expose();
		}
	}

	private void expose() {
		if (loaded && getVisibility() == VISIBLE) {
			Placeholder.post(listener::onADExposure, 0);
		}
	}
}
