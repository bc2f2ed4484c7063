package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the tests read of a run: the messages Unity got, and the clock. */
public class Sent {
	/** The messages sent to one Unity object and method ("Object.Method"), in order. */
	public static List<String> to(String target) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// Each message is logged as "Object.Method: payload", e.g. "Game.OnShare: QQ|onStart"
			// yields "QQ|onStart".
			if (item.msg.startsWith(target + ": ")) {
				messages.add(item.msg.substring(target.length() + 2));
			}
		}
		return messages;
	}

	/** Lets the main looper's clock run on, and runs what is then due. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// Runs what the timed tasks posted, so even idle(0) empties the queue.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
