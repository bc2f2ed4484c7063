// Stand-in for the Vungle ad service's ad listener (see VunglePub).
package com.vungle.publisher;

public interface VungleAdEventListener {
	void onAdEnd(String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked);

	void onAdStart(String placementReferenceId);

	void onUnableToPlayAd(String placementReferenceId, String reason);

	void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}
