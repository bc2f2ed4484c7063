// Stand-in for the Umeng share SDK's image: a remote one by its URL, or a local file.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class UMImage extends UMediaObject {
	private final Uri uri;

	/**
	 * Umeng's UMImage also takes bitmaps and resource ids.
	 */
	public UMImage(Context context, String url) {
		uri = Uri.parse(url);
	}

	public UMImage(Context context, File file) {
		uri = Uri.fromFile(file);
	}

	@Override
	public void addTo(Intent send) {
		send.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
	}
}
