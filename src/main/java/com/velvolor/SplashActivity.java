/*
 * Shows a splash ad either at app launch or over the running game, when Main.showSplash starts it
 * with IsInGame set. At launch it reads ids and target activities from its manifest meta-data. A
 * CutActivity entry makes launches alternate between going straight to that activity and the ad
 * path. A TjAppKey entry makes the ad depend on a flag fetched through com.location.Main, with a 3
 * second timeout. Every path ends in jump, which opens the target activity at launch and then
 * finishes; in game it only finishes and reports ad events to Unity. canJump and next hold back
 * the jump while the activity is paused.
 */
package com.velvolor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.location.LocationInterface;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.unity3d.player.UnityPlayerActivity;
import com.util.GetID;
import com.util.Logger;

public class SplashActivity extends Activity {
	/**
	 * Set true by the first next call and reset on pause; the jump happens on a second next call
	 * with no pause in between.
	 */
	public boolean canJump = false;
	private RelativeLayout container = null;
	private Activity mActivity;
	private String appId;
	private String splashKey;
	private String tjAppKey;
	private String launcherActivity;
	private String cutActivity;
	private Class<?> jumpClass;
	private boolean isInGame = false;
	private boolean isLocal = false;
	private boolean getResult = false;
	private boolean isCut = false;
	/**
	 * Seconds that StartWait allows for the location answer; 3 gives a delay of 3000 ms.
	 */
	private float waitTime = 3;
	private boolean isGDT = false;

	LocationInterface locationInterface = new LocationInterface() {
		@Override
		public void complete(String flag) {
			// An answer after the StartWait timeout has jumped is dropped.
			if (isFinishing()) return;
			getResult = true;
			// "on" shows the ad, while "off" and any other value go straight to the target
			// activity.
			if (flag.equals("on")) {
				Logger.log(this, "flag on");
				fetchSplashAD(mActivity, container, null, appId, splashKey,
						splashADListener, 0);
			} else if (flag.equals("off")) {
				Logger.log(this, "flag off");
				jump();
			} else {
				Logger.log(this, "flag unknow:" + flag);
				jump();
			}
		}

		@Override
		public void error(String errorMessage) {
			if (isFinishing()) return;
			getResult = true;
			Logger.log(this, "flag error");
			jump();
		}
	};

	SplashADListener splashADListener = new SplashADListener() {
		@Override
		public void onADPresent() {
			Logger.log(this, "开屏广告展示");
			if (isInGame) {
				Main.UnitySendMessage("Splash|onADExposure");
			} else {
				container.setAlpha(1.0f);
				AlphaAnimation alp = new AlphaAnimation(
						0.0f, 1.0f);
				alp.setDuration(300);
				container.setAnimation(alp);
				alp.startNow();
			}
		}

		@Override
		public void onADClicked() {
			Logger.log(this, "开屏广告点击");
			if (isInGame) {
				Main.UnitySendMessage("Splash|onADClicked");
			}
		}

		@Override
		public void onADTick(long millisUntilFinished) {
			Logger.log(this, "开屏广告剩余" + millisUntilFinished + "毫秒");
			// At launch, once fewer than 500 ms remain, the ad container fades out over 300 ms and
			// then stays at alpha 0.
			if (isInGame || millisUntilFinished >= 500) {
			} else {
				AlphaAnimation alp = new AlphaAnimation(1.0f, 0.0f);
				alp.setDuration(300);
				container.setAnimation(alp);
				alp.startNow();
				alp.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						container.setAlpha(0.0f);
					}

				});
			}
		}

		@Override
		public void onADDismissed() {
			Logger.log(this, "开屏广告关闭");
			if (isInGame) {
				Main.UnitySendMessage("Splash|onADClosed");
			}
			next();
		}

		@Override
		public void onNoAD(int errorCode) {
			Logger.logError(this, "开屏广告加载失败，错误码: " + errorCode);
			Logger.logError(this,
					"有问题，快跳转：isInGame：" + SplashActivity.this.isInGame);
			if (isInGame) {
				Main.UnitySendMessage("Splash|onNoAD|" + errorCode);
			}
			jump();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Bundle b = getIntent().getExtras();
		// Extras from Main.showSplash: the ad fills a RelativeLayout built in code, and the ids
		// come from the intent rather than from meta-data.
		if (b != null && b.getBoolean("IsInGame", false)) {
			container = new RelativeLayout(this);
			this.setContentView(container);
			isInGame = true;
			appId = b.getString("GdtAppId");
			splashKey = b.getString("GdtSplashKey");
		} else {
			this.setContentView(GetID.getIdLayout(this, "gdt_splash"));
			container = this.findViewById(GetID.getId(
					mActivity, "splashContent"));
			appId = getMetaValue("GdtAppId", "null");
			splashKey = getMetaValue("GdtSplashKey", "null");
			tjAppKey = getMetaValue("TjAppKey", "null");
			launcherActivity = getMetaValue("LauncherActivity", "null");
			cutActivity = getMetaValue("CutActivity", "null");
			// The stored IsGDT flag is inverted and written back on each launch, with true as the
			// default. The first launch reads true, gets isGDT false and goes to CutActivity. The
			// next launch reads false, gets isGDT true and takes the ad path, and so on.
			if (!cutActivity.equals("null")) {
				isCut = true;
				SharedPreferences.Editor editor = getSharedPreferences(
						"GDTData", MODE_PRIVATE).edit();
				isGDT = !getSharedPreferences("GDTData", MODE_PRIVATE)
						.getBoolean("IsGDT", true);
				editor.putBoolean("IsGDT", isGDT);
				editor.commit();
			} else {
				isCut = false;
			}
			// An unset entry is the string "null", which Class.forName cannot resolve, so that
			// case lands in the catch.
			try {
				if (isCut && !isGDT) {
					jumpClass = Class.forName(cutActivity);
					jump();
					return;
				} else {
					jumpClass = Class.forName(launcherActivity);
				}
			} catch (ClassNotFoundException e) {
				// Falls back to the Unity player activity and tells the user that no target was
				// set.
				jumpClass = UnityPlayerActivity.class;
				Toast.makeText(this, "未设置跳转Activity", Toast.LENGTH_SHORT).show();
			}
			if (!tjAppKey.equals("null")) {
				isLocal = true;
			} else {
				isLocal = false;
			}
		}
		Logger.log(this, "appId:" + appId + ",splashPosId:" + splashKey
				+ ",launcherActivity:" + launcherActivity);
		if (isInGame) {
			fetchSplashAD(mActivity, container, null, appId, splashKey,
					splashADListener, 0);
		} else {
			if (isLocal) {
				if(isCut&&(!isCut||!isGDT))
				{
					fetchSplashAD(mActivity, container, null, appId, splashKey,
					splashADListener, 0);
				}else{
				StartWait();
				com.location.Main.init(tjAppKey, mActivity, locationInterface);}
			} else {
				fetchSplashAD(mActivity, container, null, appId, splashKey,
						splashADListener, 0);
			}
		}
	}

	/**
	 * Jumps if neither location callback has set getResult by the time the delay ends. An answer
	 * that arrives later is ignored once finish has run.
	 */
	private void StartWait() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!getResult) {
					Logger.log(this, "uncomplete, jump");
					jump();
				} else {
					Logger.log(this, "complete, do not jump");
				}
			}
		}, (long)( waitTime * 1000));
	}

	/**
	 * Returns the meta-data value as a string, or defValue when the activity, its meta-data or the
	 * key is missing. Callers pass "null" and compare against that string to detect unset entries.
	 */
	private String getMetaValue(String mKey, String defValue) {
		try {
			ActivityInfo activityInfo = getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA);
			Object o = activityInfo.metaData == null ? null : activityInfo.metaData.get(mKey);
			if (o != null)
				return o.toString();
		} catch (PackageManager.NameNotFoundException e) {
		}
		return defValue;
	}

	private void fetchSplashAD(Activity activity,
			ViewGroup adContainer, View skipContainer,
			String appId, String posId, SplashADListener adListener,
			int fetchDelay) {
		Logger.log(this, "初始化开屏广告");
		new SplashAD(activity, adContainer,
				skipContainer, appId, posId, adListener,
				fetchDelay);
	}

	/**
	 * While the activity is resumed, canJump is already true from onResume, so a dismissal jumps
	 * at once. After a pause, the dismissal only sets canJump, and the following onResume jumps.
	 */
	private void next() {
		if (canJump) {
			jump();
		} else {
			canJump = true;
		}
	}

	private void jump() {
		Logger.logError(this, "jump");
		if (!isInGame) {
			Logger.log(this, "跳转了");
			// At launch, onCreate sets jumpClass before any path can reach this, from CutActivity,
			// from LauncherActivity or from the fallback.
			startActivity(new Intent(this, jumpClass));
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops a dismissal from jumping while another activity covers this one.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		next();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for back and home key events, which keeps the default back handling from
		// finishing the splash before it jumps.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_HOME)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
