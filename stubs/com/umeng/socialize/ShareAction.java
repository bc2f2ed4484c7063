// Stand-in for the Umeng share SDK's share, whose platform apps can't be had here: share() reports
// the start, then an error when the platform has no key or no content, else hands the content to
// the platform's app with ACTION_SEND for a result (see UMShareAPI). open() shows the board: a
// button named for each listed platform closes the board and shares its content; closing the board
// tells the config's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import stub.Placeholder;

public class ShareAction {
	public static final int REQUEST_CODE = 10103;
	private final Activity activity;
	private SHARE_MEDIA platform;
	private ShareContent content;
	private SHARE_MEDIA[] displayList;
	private ShareContent[] contentList;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setShareContent(ShareContent content) {
		this.content = content;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		displayList = platforms;
		return this;
	}

	public ShareAction setContentList(ShareContent... contents) {
		contentList = contents;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		Placeholder.post(() -> {
			listener.onStart(platform);
			if (!PlatformConfig.hasKey(platform)) {
				listener.onError(platform, new Throwable("no key for " + platform));
				return;
			}
			if (content == null || (content.mText == null && content.mMedia == null)) {
				listener.onError(platform, new Throwable("no content for " + platform));
				return;
			}
			Intent send = new Intent(Intent.ACTION_SEND).setPackage(platform.appPackage)
					.setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.mText);
			if (content.mMedia != null) {
				content.mMedia.addTo(send);
			}
			UMShareAPI api = UMShareAPI.get(activity);
			api.platform = platform;
			api.listener = listener;
			try {
				activity.startActivityForResult(send, REQUEST_CODE);
			} catch (ActivityNotFoundException e) {
				api.listener = null;
				listener.onError(platform, e);
			}
		}, 0);
	}

	/**
	 * Only the config's dismiss listener is used; Umeng's board also takes its look from it.
	 */
	public void open(final ShareBoardConfig config) {
		final Dialog board = new Dialog(activity);
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setId(android.R.id.list);
		buttons.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < displayList.length; i++) {
			final int chosen = i;
			Button button = new Button(activity);
			button.setText(displayList[i].name());
			button.setOnClickListener(v -> {
				board.dismiss();
				setPlatform(displayList[chosen]).setShareContent(contentList[chosen]).share();
			});
			buttons.addView(button);
		}
		board.setContentView(buttons);
		board.setOnDismissListener(d -> config.dismissListener.onDismiss());
		board.show();
	}
}
