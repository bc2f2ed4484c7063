// Stand-in for the GDT ad service's native ad listener (see NativeExpressAD).
package com.qq.e.ads.nativ;

import java.util.List;

public interface NativeExpressADListener {
	void onNoAD(int errorCode);

	void onADLoaded(List<NativeExpressADView> ads);

	void onADExposure(NativeExpressADView ad);

	void onADClicked(NativeExpressADView ad);

	void onADClosed(NativeExpressADView ad);
}
