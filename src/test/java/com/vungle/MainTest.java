/*
 * Checks com.vungle.Main's video flow. Calls made before init only log, while play() inits, loads
 * and shows, with readiness true between load and show and false after. Messages reach Unity under
 * Game.OnVideo with an "Incent|" prefix.
 */
package com.vungle;

import static com.unity3d.player.Sent.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.unity3d.player.Sent;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Main vungle = new Main();

	@Before
	public void startGame() {
		Main.mActivity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		vungle.setCallBack("Game", "OnVideo");
	}

	private void play() {
		vungle.init("app", "placement");
		idle(0);
		vungle.load();
		idle(0);
		assertTrue(vungle.isReady());
		vungle.show();
		idle(0);
		assertFalse(vungle.isReady());
	}

	private static void tap(int id) {
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id).performClick();
		idle(0);
	}

	@Test
	public void videoWatchedToItsEnd() {
		vungle.load();
		vungle.show();
		// Before init the video is not ready, and these three calls leave three "视频未初始化" lines
		// under tag Unity_Vungle.
		assertFalse(vungle.isReady());
		assertEquals(3, ShadowLog.getLogsForTag("Unity_Vungle").stream()
				.filter(item -> item.msg.equals("视频未初始化")).count());
		play();
		// After 5000 ms of play the close tap gives onADComplete, and no onADClosed is expected.
		idle(5000);
		tap(android.R.id.closeButton);
		assertEquals(asList("Incent|onADReceive", "Incent|onADOpened", "Incent|onADComplete"),
				Sent.to("Game.OnVideo"));
	}

	@Test
	public void videoClosedEarlyAfterAClick() {
		play();
		idle(1000);
		tap(android.R.id.button1);
		tap(android.R.id.closeButton);
		// A close after 1000 ms gives onADIncomplete, listed before onADClick even though the
		// click came first.
		assertEquals(asList("Incent|onADReceive", "Incent|onADOpened", "Incent|onADIncomplete",
				"Incent|onADClick"), Sent.to("Game.OnVideo"));
	}
}
