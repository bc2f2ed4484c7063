/*
 * Drives Social under Robolectric from a started Unity activity. Each share asks for a
 * ShareActivity, which host() builds from the game's next started intent; the tests then read the
 * intent that activity hands on to a sharing app and feed a result back to it. Every Social
 * callback reaches Unity as "Platform|event[|detail]" under Game.OnShare, which sent() collects in
 * order. The tests cover key setup, single-platform and board shares, a closed board and a
 * cancelled share, a missing key, and how shared content is kept per platform.
 */
package com.aldalio;

import static com.unity3d.player.Sent.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.galvovex.nkdyx.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unity3d.player.Sent;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private Activity game;
	private Social social;

	@Before
	public void startGame() {
		// setup() runs the activity through create, start and resume, so the share request has a
		// running activity to start ShareActivity from.
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		social = new Social();
		// The object and method here must match the "Game.OnShare" prefix that sent() filters on;
		// change one without the other and sent() comes back empty.
		social.setCallBack("Game", "OnShare");
	}

	private static List<String> sent() {
		return Sent.to("Game.OnShare");
	}

	/** Starts the ShareActivity that Social asked for, and lets its share begin. */
	private ShareActivity host() {
		// Only the game's next started intent is read, so host() must be called once per Share,
		// and after it.
		Intent intent = shadowOf(game).getNextStartedActivity();
		ShareActivity host = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		idle(100);
		return host;
	}

	private static Intent handedToApp(ShareActivity host) {
		// Runs what is already due on the main looper before the started-for-result intent is
		// read; that intent is taken off the queue once, so each host yields it here only once.
		idle(0);
		return shadowOf(host).getNextStartedActivityForResult().intent;
	}

	@Test
	public void weChatKeysCheckForTheCallbackActivity() {
		// A single WEIXIN setKey with the callback activity present shows no toast. After
		// WXEntryActivity is removed from the package manager, the six-argument form reports the
		// missing class by name in a toast.
		social.setKey("WEIXIN", "wx", "secret");
		assertNull(ShadowToast.getLatestToast());
		shadowOf(game.getPackageManager()).removeActivity(new ComponentName(game, WXEntryActivity.class));
		social.setKey("wx", "secret", "qq", "secret", "sina", "secret");
		assertEquals("未设置微信回调Activity: com.galvovex.nkdyx.wxapi.WXEntryActivity",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToOnePlatformWithTextAndFile() {
		social.setKey("QQ", "qq", "secret");
		social.Share("QQ", "title", "text", "/sdcard/icon.png", "");
		ShareActivity host = host();
		Intent send = handedToApp(host);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mobileqq", send.getPackage());
		assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file:///sdcard/icon.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// RESULT_OK fed back to the host gives onResult after onStart, and the host finishes.
		shadowOf(host).receiveResult(send, Activity.RESULT_OK, null);
		idle(0);
		assertEquals(asList("QQ|onStart", "QQ|onResult"), sent());
		assertTrue(host.isFinishing());
	}

	@Test
	public void boardShareOfAWebCardThroughWeChat() {
		// The six-argument setKey sets all three platforms at once; the board dialog then lists
		// five entries in its android.R.id.list view.
		social.setKey("wx", "secret", "qq", "secret", "sina", "secret");
		social.Share("title", "text", "http://example.com/icon.png", "http://example.com/game");
		ShareActivity host = host();
		ViewGroup board = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
		assertEquals(5, board.getChildCount());
		// Index 3 is the WEIXIN entry, as the package and the messages asserted below show.
		board.getChildAt(3).performClick();
		Intent send = handedToApp(host);
		// The host stays open while it waits for the app's answer.
		assertFalse(host.isFinishing());
		assertEquals("com.tencent.mm", send.getPackage());
		assertEquals("title", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text http://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("http://example.com/icon.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// WXEntryActivity, started with an errcode of 0, finishes at once. Though the host then
		// gets RESULT_CANCELED, the expected messages are onStart and onResult.
		WXEntryActivity weChat = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup().get();
		assertTrue(weChat.isFinishing());
		shadowOf(host).receiveResult(send, Activity.RESULT_CANCELED, null);
		idle(0);
		assertEquals(asList("WEIXIN|onStart", "WEIXIN|onResult"), sent());
		assertTrue(host.isFinishing());
	}

	@Test
	public void closedBoardOrCancelledShareEndsTheHost() {
		// A board share with no keys set, ended by cancelling its dialog, finishes the host.
		social.Share("title", "text", null, null, false);
		ShareActivity closed = host();
		ShadowDialog.getLatestDialog().cancel();
		idle(0);
		assertTrue(closed.isFinishing());
		social.setKey("QZONE", "qq", "secret");
		// A QZONE share with null image and link still hands an intent to an app; cancelling there
		// gives onCancel.
		social.Share("QZONE", "title", "text", null, null);
		ShareActivity cancelled = host();
		shadowOf(cancelled).receiveResult(handedToApp(cancelled), Activity.RESULT_CANCELED, null);
		idle(0);
		// sent() holds only the QZONE pair, so the closed board sent nothing to Game.OnShare.
		assertEquals(asList("QZONE|onStart", "QZONE|onCancel"), sent());
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void platformWithoutKeyGivesAnError() {
		// An empty key and secret count as no key: the host reports onError with "no key for SINA"
		// after onStart, then finishes.
		social.setKey("SINA", "", "");
		social.Share("SINA", "title", "text", null, null);
		ShareActivity host = host();
		idle(0);
		assertEquals(asList("SINA|onStart", "SINA|onError|no key for SINA"), sent());
		assertTrue(host.isFinishing());
	}

	@Test
	public void contentKeptUnlessSetForAll() {
		// Content set for QQ alone survives a set-for-all call whose last argument is false; only
		// the call with true overwrites QQ's text with "all".
		social.SetShare("QQ", "title", "kept", null, null);
		social.SetShare("title", "all", null, null, false);
		assertEquals("kept", Social.getShareContent(SHARE_MEDIA.QQ).mText);
		social.SetShare("title", "all", null, null, true);
		assertEquals("all", Social.getShareContent(SHARE_MEDIA.QQ).mText);
	}
}
