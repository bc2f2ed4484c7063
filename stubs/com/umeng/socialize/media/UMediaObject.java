// Stand-in for the Umeng share SDK's media: each kind puts itself into the ACTION_SEND intent that
// carries a share to the platform's app.
package com.umeng.socialize.media;

import android.content.Intent;

public abstract class UMediaObject {
	public abstract void addTo(Intent send);
}
