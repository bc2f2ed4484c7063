// Stand-in for the location switch service, whose server can't be had here: it answers on a
// background task, then on the main looper: "on" for a non-empty app key, an error for an empty one.
package com.location;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

public class Main {
	public static void init(final String appKey, Activity activity, final LocationInterface callback) {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... none) {
				return !TextUtils.isEmpty(appKey);
			}

			@Override
			protected void onPostExecute(Boolean known) {
				if (known) {
					callback.complete("on");
				} else {
					callback.error("empty app key");
				}
			}
		}.execute();
	}
}
