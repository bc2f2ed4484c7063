// Stand-in for the Umeng share SDK's content of one share: its text and its media.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
	public String mText;
	public UMediaObject mMedia;
}
