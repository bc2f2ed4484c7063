// Stand-in for the Umeng share SDK's board settings: the listener told when the board is closed.
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {
	public PopupWindow.OnDismissListener dismissListener;

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		dismissListener = listener;
	}
}
