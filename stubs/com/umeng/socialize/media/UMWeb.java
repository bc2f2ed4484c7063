// Stand-in for the Umeng share SDK's web card: a title, a description with the link, and a thumb.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb extends UMediaObject {
	private final String url;
	private final String title;
	private final String description;
	private final UMImage thumb;

	public UMWeb(String url, String title, String description, UMImage thumb) {
		this.url = url;
		this.title = title;
		this.description = description;
		this.thumb = thumb;
	}

	@Override
	public void addTo(Intent send) {
		send.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, (description == null ? "" : description + " ") + url);
		if (thumb != null) {
			thumb.addTo(send);
		}
	}
}
