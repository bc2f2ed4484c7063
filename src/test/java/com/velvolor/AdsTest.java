/*
 * Exercises the velvolor ad wrappers and Main's static bridge under Robolectric. Each ad's events
 * are read back in order as Unity messages under TJSDK.OnADCallBack, and views are tapped by
 * android.R id: button1 clicks an ad, closeButton closes it. In these tests an ad counts as
 * received only after 3000 ms of idling, and an empty slot id answers onNoAD with code 5004.
 */
package com.velvolor;

import static com.unity3d.player.Sent.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.BannerView;
import com.unity3d.player.Sent;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Activity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// Main's ads are built on this static activity; setting it before init puts banners and
		// native ads into this test's content frame.
		Main.mActivity = game;
		Main.setCallBack("TJSDK", "OnADCallBack");
		Main.init("app");
	}

	private static List<String> sent() {
		return Sent.to("TJSDK.OnADCallBack");
	}

	private ViewGroup content() {
		// The content frame that addContentView fills, where Banner and Native put their views.
		return game.findViewById(android.R.id.content);
	}

	private static void tap(View ad, int id) {
		ad.findViewById(id).performClick();
		idle(0);
	}

	@Test
	public void interstitialReachesTheCallBackAndReloadsAfterClose() {
		// A later setCallBack reroutes the messages: every insert event goes to Game.OnAd and none
		// to TJSDK.OnADCallBack.
		Main.setCallBack("Game", "OnAd");
		Main.initInsert("app", "insert");
		assertFalse(Main.isInsertReady());
		idle(3000);
		assertTrue(Main.isInsertReady());
		Main.showInsert();
		idle(0);
		Dialog ad = ShadowDialog.getLatestDialog();
		tap(ad.getWindow().getDecorView(), android.R.id.button1);
		tap(ad.getWindow().getDecorView(), android.R.id.closeButton);
		idle(1000);
		// After the close, a second onADReceive shows that the interstitial loaded again.
		assertEquals(asList("Insert|onADReceive", "Insert|onADOpened", "Insert|onADExposure",
				"Insert|onADClick", "Insert|onADClosed", "Insert|onADReceive"), Sent.to("Game.OnAd"));
		assertTrue(sent().isEmpty());
	}

	@Test
	public void interstitialWithoutAdRetriesEveryThreeSeconds() {
		Insert insert = new Insert();
		// An empty slot id gives one onNoAD every 3000 ms, and the insert is never ready.
		insert.init(game, "app", "");
		idle(3000);
		assertFalse(insert.isReady());
		idle(3000);
		assertEquals(asList("Insert|onNoAD|5004", "Insert|onNoAD|5004"), sent());
	}

	@Test
	public void bannerIsPlacedShownAndClosed() {
		// Without position or match, the banner lands at the bottom with its own width, just as
		// Banner.init does with pos 0 and match 0; it is the content's first child and stays GONE
		// until shown.
		Main.initBanner("app", "banner");
		idle(3000);
		assertTrue(Main.isBannerReady());
		BannerView bottom = (BannerView) content().getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottom.getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
		assertEquals(View.GONE, bottom.getVisibility());
		Main.showBanner();
		idle(0);
		tap(bottom, android.R.id.button1);
		// closeBanner only hides the view, so the same view can be shown again.
		Main.closeBanner();
		assertEquals(View.GONE, bottom.getVisibility());
		Main.showBanner();
		idle(0);
		// The ad's own close button also leaves it GONE, and onADClosed follows the second
		// exposure.
		tap(bottom, android.R.id.closeButton);
		assertEquals(View.GONE, bottom.getVisibility());
		idle(0);
		assertEquals(asList("Banner|onADReceive", "Banner|onADExposure", "Banner|onADClick",
				"Banner|onADExposure", "Banner|onADClosed"), sent());

		Banner top = new Banner();
		// pos 1 and match 1 give top gravity and full width, by the choices in Banner.init.
		top.init(game, "app", "banner", 1, 1);
		idle(3000);
		params = (FrameLayout.LayoutParams) top.bv.getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
		assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
	}

	@Test
	public void bannerWithoutAdIsNotReady() {
		Banner banner = new Banner();
		banner.init(game, "app", "", 0, 0);
		idle(3000);
		assertFalse(banner.isReady());
		assertEquals(asList("Banner|onNoAD|5004"), sent());
	}

	@Test
	public void rewardedVideoWatchedToItsEnd() {
		Main.initIncent("app", "video");
		idle(3000);
		assertTrue(Main.isIncentReady());
		Main.showIncent();
		// 5000 ms lets the video play to its end, so onADComplete comes before the close.
		idle(5000);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.closeButton);
		idle(0);
		// Readiness is read before the second idle(0), and the reload's onADReceive appears in the
		// list read after it, so these steps must keep this order.
		assertFalse(Main.isIncentReady());
		idle(0);
		assertEquals(asList("Incent|onADReceive", "Incent|onADOpened", "Incent|onADComplete",
				"Incent|onADClosed", "Incent|onADReceive"), sent());
	}

	@Test
	public void rewardedVideoClosedEarlyOrNotReceived() {
		Incent incent = new Incent();
		incent.init(game, "app", "video");
		idle(3000);
		incent.show();
		// A close after 1000 ms, before the end, gives no onADComplete.
		idle(1000);
		View video = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		tap(video, android.R.id.button1);
		tap(video, android.R.id.closeButton);
		// No further message is expected from this incent; the next one in the list is the onNoAD
		// of the second incent.
		idle(5000);
		Incent none = new Incent();
		none.init(game, "app", "");
		idle(3000);
		assertFalse(none.isReady());
		assertEquals(asList("Incent|onADReceive", "Incent|onADOpened", "Incent|onADClick",
				"Incent|onADClosed", "Incent|onNoAD|5004"), sent());
	}

	@Test
	public void nativeAdsLoadShowAndClose() {
		Main.initNative("app", "native");
		idle(3000);
		// Both ads land in mAds from one onADLoaded call, which sends onADReceive only once.
		Main.loadNative(2);
		idle(0);
		Main.showNative();
		idle(0);
		View first = content().getChildAt(0);
		tap(first, android.R.id.button1);
		// closeNative takes the view out of its parent, and the next showNative polls the second
		// queued ad.
		Main.closeNative();
		assertNull(first.getParent());
		Main.showNative();
		idle(0);
		View second = content().getChildAt(0);
		assertNotSame(first, second);
		// The ad's close button removes it as well, because onADClosed calls close.
		tap(second, android.R.id.closeButton);
		assertNull(second.getParent());
		assertEquals(asList("Native|onADReceive", "Native|onADExposure", "Native|onADClick",
				"Native|onADExposure", "Native|onADClosed"), sent());
	}

	@Test
	public void nativeWithoutAdShowsNothing() {
		Native none = new Native();
		none.init(game, "app", "");
		idle(3000);
		none.load(1);
		idle(0);
		// With an empty queue, show returns before adding anything, so the content stays empty.
		none.show();
		assertEquals(0, content().getChildCount());
		assertEquals(asList("Native|onNoAD|5004"), sent());
	}
}
