/*
 * Opens the share UI for one request and reports how it ends back through Social. onCreate reads
 * the extras, waits 100 ms, then either opens a board of five platforms or shares straight to one
 * platform, taking content from Social's per-platform map. The listener forwards each event to
 * Unity as "PLATFORM|event" text and ends the activity on result, error or cancel. isSharing lets
 * the board's dismiss handler tell a board closed with no choice from a share that is under way.
 */
package com.aldalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Transparent host for one share session: it opens the board or a single platform, then finishes
 * itself on result, error, cancel, board dismissal with no platform chosen or any activity result.
 */
public class ShareActivity extends Activity {
	
	private Activity mActivity = null;
	/**
	 * Set when a share starts and never cleared, so after any onStart a board dismissal no longer
	 * finishes the activity.
	 */
	private boolean isSharing = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		
		Bundle bundle = getIntent().getExtras();

		final boolean hasBoard = bundle.getBoolean("hasBoard", false);
		// Used only when hasBoard is false. The name must match a SHARE_MEDIA constant exactly or
		// valueOf throws IllegalArgumentException, and a missing value falls back to QQ.
		final SHARE_MEDIA media = SHARE_MEDIA.valueOf(bundle.getString("media", "QQ"));

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				final ShareBoardConfig config = new ShareBoardConfig();
				config.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						// Choosing a platform also dismisses the board; its share starts right
						// after and ends this activity itself.
						handler.post(new Runnable() {
							public void run() {
								if (!isSharing) finish();
							}
						});
					}
				});
				if(hasBoard){
					new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
							.setContentList(Social.getShareContent(SHARE_MEDIA.QQ),
									Social.getShareContent(SHARE_MEDIA.QZONE),
									Social.getShareContent(SHARE_MEDIA.SINA),
									Social.getShareContent(SHARE_MEDIA.WEIXIN),
									Social.getShareContent(SHARE_MEDIA.WEIXIN_CIRCLE))
							.setCallback(umShareListener).open(config);
				}else{
					new ShareAction(mActivity).setPlatform(media).setShareContent(Social.getShareContent(media))
					 	.setCallback(umShareListener).share();
				}
			}
		}, 100);
	}

	UMShareListener umShareListener = new UMShareListener() {
		public void onStart(SHARE_MEDIA shareMedia) {
			isSharing = true;
			Social.UnitySendMessage(shareMedia + "|onStart");
		}

		public void onResult(SHARE_MEDIA shareMedia) {
			Social.UnitySendMessage(shareMedia + "|onResult");
			finish();
		}

		public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
			// Sends, for example, "SINA|onError|" followed by the throwable's message; a null
			// message is appended as the text "null".
			Social.UnitySendMessage(shareMedia + "|onError|" + throwable.getMessage());
			finish();
		}

		public void onCancel(SHARE_MEDIA shareMedia) {
			Social.UnitySendMessage(shareMedia + "|onCancel");
			finish();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the share SDK before finishing, so any result received here ends the
		// activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		finish();
	}
}
