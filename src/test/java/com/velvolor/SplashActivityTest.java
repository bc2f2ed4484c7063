/*
 * Checks SplashActivity in two roles. Started in game through Main.showSplash, it reports to Unity
 * and finishes without starting anything. As the launcher, it shows the ad and then starts
 * UnityPlayerActivity. Launcher behaviour is steered by the activity's meta-data (GdtSplashKey,
 * CutActivity, TjAppKey), which setMeta rewrites in the shadow package manager before a launch.
 */
package com.velvolor;

import static com.unity3d.player.Sent.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.unity3d.player.Sent;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private static final String GAME = UnityPlayerActivity.class.getName();

	private static SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Gives null when nothing was started; the tests use that to assert the splash has not
		// moved on.
		return next == null ? null : next.getComponent().getClassName();
	}

	private static void setMeta(String key, String value) throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = pm.getActivityInfo(new ComponentName(
				RuntimeEnvironment.getApplication(), SplashActivity.class), PackageManager.GET_META_DATA);
		// The info is fetched with GET_META_DATA so it carries metaData; the change reaches later
		// launches only once addOrUpdateActivity stores it back.
		info.metaData.putString(key, value);
		shadowOf(pm).addOrUpdateActivity(info);
	}

	private static SplashActivity showInGame(String splashKey) {
		Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		Main.mActivity = game;
		Main.setCallBack("TJSDK", "OnADCallBack");
		Main.initSplash("app", splashKey);
		Main.showSplash();
		// showSplash starts the splash from the game activity, and that intent is built into the
		// activity here as Android would build it.
		Intent intent = shadowOf(game).getNextStartedActivity();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		idle(0);
		return splash;
	}

	@Test
	public void splashInGameReportsAndReturns() {
		SplashActivity splash = showInGame("splash");
		splash.findViewById(android.R.id.button1).performClick();
		// After a click and 5000 ms the ad closes, and the splash finishes without starting the
		// game, which is already running.
		idle(5000);
		assertEquals(asList("Splash|onADExposure", "Splash|onADClicked", "Splash|onADClosed"),
				Sent.to("TJSDK.OnADCallBack"));
		assertTrue(splash.isFinishing());
		assertNull(started(splash));
	}

	@Test
	public void splashInGameWithoutAd() {
		SplashActivity splash = showInGame("");
		// An empty key gives onNoAD with code 5004 at once, and the splash finishes.
		assertEquals(asList("Splash|onNoAD|5004"), Sent.to("TJSDK.OnADCallBack"));
		assertTrue(splash.isFinishing());
		assertNull(started(splash));
	}

	@Test
	public void launcherShowsTheAdThenTheGame() {
		SplashActivity splash = launch();
		// While the ad is up, back and home are consumed: onKeyDown returns true.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(0, KeyEvent.KEYCODE_HOME)));
		// Nothing has started at 4000 ms; by 5000 ms the game has started, the splash is
		// finishing, and nothing was sent to Unity.
		idle(4000);
		assertNull(started(splash));
		idle(1000);
		assertEquals(GAME, started(splash));
		assertTrue(splash.isFinishing());
		assertTrue(Sent.to("TJSDK.OnADCallBack").isEmpty());
	}

	@Test
	public void launcherWithoutAdGoesStraightOn() throws Exception {
		// An empty GdtSplashKey skips the ad, so the game starts after idle(0).
		setMeta("GdtSplashKey", "");
		SplashActivity splash = launch();
		idle(0);
		assertEquals(GAME, started(splash));
	}

	@Test
	public void cutActivityAlternatesWithTheAd() throws Exception {
		setMeta("CutActivity", Activity.class.getName());
		// With the target SDK set to 24, launches alternate: the first goes straight to
		// CutActivity, the second shows the ad and reaches the game after 5000 ms, and the third
		// goes to CutActivity again.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		assertEquals(Activity.class.getName(), started(launch()));
		SplashActivity withAd = launch();
		idle(0);
		assertNull(started(withAd));
		idle(5000);
		assertEquals(GAME, started(withAd));
		assertEquals(Activity.class.getName(), started(launch()));
	}

	@Test
	public void locationAnswerDecidesTheAd() throws Exception {
		List<Runnable> lookups = new ArrayList<>();
		// The location lookups are AsyncTasks; this executor queues them in lookups instead of
		// running them, so each step decides when a lookup completes.
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
		setMeta("TjAppKey", "key");

		SplashActivity unanswered = launch();
		// An unanswered lookup is given up at 3000 ms: nothing has started at 2900, and the game
		// starts at 3000; an answer that arrives later starts nothing more.
		idle(2900);
		assertNull(started(unanswered));
		idle(100);
		assertEquals(GAME, started(unanswered));
		unanswered.locationInterface.complete("off");
		assertNull(started(unanswered));

		SplashActivity on = launch();
		assertNull(on.findViewById(android.R.id.button1));
		// Index 1 is this launch's lookup, the first being the unanswered launch's; running it
		// brings up the ad, and the game follows within 6000 ms.
		lookups.get(1).run();
		idle(0);
		assertNotNull(on.findViewById(android.R.id.button1));
		idle(6000);
		assertEquals(GAME, started(on));

		for (String flag : new String[] {"off", "unknown"}) {
			SplashActivity answered = launch();
			// Both "off" and "unknown" skip the ad and start the game at once.
			answered.locationInterface.complete(flag);
			assertEquals(GAME, started(answered));
		}

		setMeta("TjAppKey", "");
		SplashActivity failed = launch();
		// With TjAppKey empty, running the last queued lookup sends this launch straight to the
		// game.
		lookups.get(lookups.size() - 1).run();
		idle(0);
		assertEquals(GAME, started(failed));
	}
}
