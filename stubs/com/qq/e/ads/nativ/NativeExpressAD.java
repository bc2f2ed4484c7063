// Stand-in for the GDT ad service's native ads, which can't be had here: a load of n ads succeeds
// for a non-empty position id and gives n placeholder views.
package com.qq.e.ads.nativ;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import stub.Placeholder;

public class NativeExpressAD {
	private final Activity activity;
	private final String posId;
	private NativeExpressADListener listener;

	public NativeExpressAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setADListener(NativeExpressADListener listener) {
		this.listener = listener;
	}

	public void loadAD(final int count) {
		Placeholder.load(posId, () -> {
			List<NativeExpressADView> ads = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				ads.add(new NativeExpressADView(activity, listener));
			}
			listener.onADLoaded(ads);
		}, listener::onNoAD);
	}
}
