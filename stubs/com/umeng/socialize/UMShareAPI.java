// Stand-in for the Umeng share SDK's entry point: it holds the share in flight, which the result
// of the platform's app ends, posted to the main looper: RESULT_OK is a result, else a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import stub.Placeholder;

public class UMShareAPI {
	private static final UMShareAPI INSTANCE = new UMShareAPI();
	SHARE_MEDIA platform;
	UMShareListener listener;

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		final SHARE_MEDIA ended = platform;
		final UMShareListener told = listener;
		listener = null;
		if (told != null) {
			Placeholder.post(() -> {
				if (resultCode == Activity.RESULT_OK) {
					told.onResult(ended);
				} else {
					told.onCancel(ended);
				}
			}, 0);
		}
	}
}
