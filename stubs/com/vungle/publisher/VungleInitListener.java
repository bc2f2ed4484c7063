// Stand-in for the Vungle ad service's init listener (see VunglePub).
package com.vungle.publisher;

public interface VungleInitListener {
	void onSuccess();

	void onFailure(Throwable throwable);
}
