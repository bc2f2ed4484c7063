// Stand-in for the Unity engine's player, which can't be had here: it keeps the current activity
// and logs each message sent to a Unity object (tag "Unity"), where the game's scripts would get it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
