// Stand-in for the Vungle ad service, which can't be had here. Results are posted to the main
// looper: init fails for an empty app id; a load makes a placement given to init playable; playing
// puts up a placeholder dialog, where a tap is the call-to-action click and closing it ends the
// ad, watched fully once it has been open five seconds.
package com.vungle.publisher;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import stub.Placeholder;

public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();
	private final Set<String> placements = new HashSet<>();
	private final Set<String> playable = new HashSet<>();
	private final List<VungleAdEventListener> listeners = new ArrayList<>();
	private Activity activity;

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, final String appId, final String[] placementIds,
			final VungleInitListener listener) {
		this.activity = activity;
		Placeholder.post(() -> {
			if (TextUtils.isEmpty(appId)) {
				listener.onFailure(new IllegalArgumentException("empty app id"));
			} else {
				placements.addAll(Arrays.asList(placementIds));
				listener.onSuccess();
			}
		}, 0);
	}

	public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void loadAd(final String placementId) {
		Placeholder.post(() -> {
			boolean known = placements.contains(placementId);
			if (known) {
				playable.add(placementId);
			}
			tell(l -> l.onAdAvailabilityUpdate(placementId, known));
		}, 0);
	}

	public boolean isAdPlayable(String placementId) {
		return playable.contains(placementId);
	}

	public void playAd(final String placementId, AdConfig config) {
		playable.remove(placementId);
		final long start = SystemClock.uptimeMillis();
		final boolean[] clicked = {false};
		Placeholder.dialog(activity, "Video ad", () -> clicked[0] = true, () -> tell(
				l -> l.onAdEnd(placementId, SystemClock.uptimeMillis() - start >= 5000, clicked[0])));
		Placeholder.post(() -> tell(l -> l.onAdStart(placementId)), 0);
	}

	private void tell(Consumer<VungleAdEventListener> event) {
		for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
			event.accept(listener);
		}
	}
}
