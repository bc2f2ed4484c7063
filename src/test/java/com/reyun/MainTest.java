/*
 * Checks that com.reyun.Main passes each call to ReYunGame with its arguments parsed, by reading
 * the lines logged under tag "ReYunGame", one per call and in call order. A malformed number
 * throws NumberFormatException and logs nothing.
 */
package com.reyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.reyun.sdk.ReYunGame;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final Main reyun = new Main();

	@Before
	public void startGame() {
		// The activity goes straight into Main's static field before init, so init's line is the
		// first event in every test.
		Main.mActivity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		reyun.init("key", "channel");
	}

	private static List<String> events() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReYunGame")) {
			events.add(item.msg);
		}
		return events;
	}

	@Test
	public void eventsReachTheSdkAsParsed() {
		reyun.register();
		reyun.login();
		// The strings are parsed: count "2" shows up as 2.0 in the payment line, while the leading
		// field is only checked to be digits.
		reyun.pay("6.5", "2", "gems");
		reyun.economy("sword", "3", "9.9");
		reyun.quest("q1", ReYunGame.QuestStatus.done, "main");
		reyun.event("level", Collections.singletonMap("stage", "2"));
		String id = reyun.getDeviceId();
		// Two calls give the same id, and the register and login lines carry that id.
		assertEquals(id, reyun.getDeviceId());
		reyun.exit();
		List<String> events = events();
		assertEquals("init [key, channel]", events.get(0));
		assertEquals("register [" + id + ", UNKNOWN, UNKNOWN, 20, unknown, unknown]", events.get(1));
		assertEquals("login [" + id + ", 10, unknown, unknown, UNKNOWN, 20]", events.get(2));
		assertTrue(events.get(3), events.get(3).matches("payment \\[\\d+, UNIONPAY, CNY, 6.5, 2.0, gems, 1, 10]"));
		assertEquals("economy [sword, 3, 9.9]", events.get(4));
		assertEquals("quest [q1, done, main]", events.get(5));
		assertEquals("event [level, {stage=2}]", events.get(6));
		assertEquals("exit []", events.get(7));
	}

	@Test
	public void malformedAmountIsNotPaid() {
		assertThrows(NumberFormatException.class, () -> reyun.pay("6.5", "two", "gems"));
		// economy's count takes only an integer: "2.0" throws here, while "3" passes above.
		assertThrows(NumberFormatException.class, () -> reyun.economy("sword", "2.0", "9.9"));
		// The single line left is init's, so neither failed call logged an event.
		assertEquals(1, events().size());
	}
}
