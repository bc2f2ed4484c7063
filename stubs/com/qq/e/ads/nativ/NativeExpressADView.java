// Stand-in for the GDT ad service's native ad view: a placeholder (a tap is a click, its Close
// button is the close), exposed when rendered.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import stub.Placeholder;

public class NativeExpressADView extends FrameLayout {
	private final NativeExpressADListener listener;

	NativeExpressADView(Context context, final NativeExpressADListener listener) {
		super(context);
		this.listener = listener;
		addView(Placeholder.view(context, "Native ad", () -> listener.onADClicked(this),
				() -> listener.onADClosed(this)));
	}

	public void render() {
		Placeholder.post(() -> listener.onADExposure(this), 0);
	}
}
