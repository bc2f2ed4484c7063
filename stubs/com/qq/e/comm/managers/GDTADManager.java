// Stand-in for the GDT ad service's manager, which can't be had here: it reports itself started
// once the main looper has run after initWith.
package com.qq.e.comm.managers;

import android.content.Context;

import stub.Placeholder;

public class GDTADManager {
	private static final GDTADManager INSTANCE = new GDTADManager();
	private boolean initialized = false;
	private String appId;

	public static GDTADManager getInstance() {
		return INSTANCE;
	}

	public boolean initWith(Context context, String appId) {
		this.appId = appId;
		Placeholder.post(() -> initialized = true, 0);
		return true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public PM getPM() {
		return new PM();
	}

	public class PM {
		public String getPOFactory() {
			return "POFactory(" + appId + ")";
		}
	}
}
