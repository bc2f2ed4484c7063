package com.galvovex.nkdyx;

import static com.unity3d.player.Sent.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.aldalio.Social;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Unity's part of a run, under Robolectric. Android starts the launcher activity named
 * in the manifest, its splash ad runs into the Unity activity, then the game's scripts call the
 * bridges. Every log line is printed, the messages sent to Unity among them (tag "Unity").
 * Run it with: mvn -B test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	/** Starts the activity that the intent names, as Android would. */
	private static Activity start(Intent intent) throws Exception {
		// The class is taken from the intent, so any activity the run starts can be built in
		// place.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// 6000 ms lets the launcher's splash ad run out and start the Unity activity.
		idle(6000);
		Activity game = start(shadowOf(splash).getNextStartedActivity());
		System.out.println("Unity is running in " + UnityPlayer.currentActivity);

		// The callback is set first, so every ad event from here on reaches TJSDK.OnADCallBack.
		com.velvolor.Main.setCallBack("TJSDK", "OnADCallBack");
		com.velvolor.Main.init("demo_app");
		com.velvolor.Main.initInsert("demo_app", "demo_insert");
		com.velvolor.Main.initBanner("demo_app", "demo_banner", 1);
		com.velvolor.Main.initIncent("demo_app", "demo_video");
		com.velvolor.Main.initNative("demo_app", "demo_native");
		// 4000 ms covers the SDK start and the 3000 ms the ads take to arrive.
		idle(4000);
		com.velvolor.Main.showInsert();
		com.velvolor.Main.showBanner();
		com.velvolor.Main.loadNative();
		idle(1000);
		com.velvolor.Main.showNative();
		com.velvolor.Main.showIncent();
		idle(6000);
		com.velvolor.Main.initSplash("demo_app", "demo_splash");
		com.velvolor.Main.showSplash();
		// showSplash starts SplashActivity from the game; it is built here, as Android would.
		start(shadowOf(game).getNextStartedActivity());
		idle(6000);

		Social social = new Social();
		social.setKey("demo_wx", "secret", "demo_qq", "secret", "demo_sina", "secret");
		social.SetShare("QQ", "title", "text for QQ", "/sdcard/icon.png", null);
		social.Share("title", "text", "http://example.com/icon.png", "http://example.com/game", false);
		// Share starts ShareActivity from the game; it is built here, so its board opens.
		start(shadowOf(game).getNextStartedActivity());
		idle(1000);

		com.reyun.Main reyun = new com.reyun.Main();
		reyun.init("demo_key", "demo_channel");
		reyun.login();
		reyun.pay("6", "1", "gems");

		com.vungle.Main vungle = new com.vungle.Main();
		vungle.init("demo_app", "demo_placement");
		// Each idle(0) runs what the previous step posted before the next call.
		idle(0);
		vungle.load();
		idle(0);
		vungle.show();
		idle(1000);
	}
}
