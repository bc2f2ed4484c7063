// Stand-in for the Vungle ad service's play settings: the placeholder video has no orientation,
// immersion, animation or cancel dialog of its own, so the settings are taken and not applied.
package com.vungle.publisher;

public class AdConfig {
	public void setOrientation(Orientation orientation) {
	}

	public void setIncentivizedUserId(String userId) {
	}

	public void setIncentivizedCancelDialogTitle(String title) {
	}

	public void setIncentivizedCancelDialogBodyText(String text) {
	}

	public void setIncentivizedCancelDialogCloseButtonText(String text) {
	}

	public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {
	}

	public void setImmersiveMode(boolean immersive) {
	}

	public void setBackButtonImmediatelyEnabled(boolean enabled) {
	}

	public void setTransitionAnimationEnabled(boolean enabled) {
	}
}
