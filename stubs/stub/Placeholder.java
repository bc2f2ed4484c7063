// Part of the stand-ins in stubs/, not of any SDK: the ad services can't be had here, so their
// stand-ins share this. It posts results to the main looper, as the real services deliver them,
// and builds the plain placeholder that stands for an ad.
package stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.IntConsumer;

public final class Placeholder {
	/** The code a GDT load reports when it has no ad to give. */
	public static final int NO_AD = 5004;

	public static void post(Runnable task, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
	}

	/** A GDT load: received for a non-empty position id, else no ad. */
	public static void load(final String posId, final Runnable received, final IntConsumer noAd) {
		post(() -> {
			if (TextUtils.isEmpty(posId)) {
				noAd.accept(NO_AD);
			} else {
				received.run();
			}
		}, 0);
	}

	/**
	 * The ad's label (id button1), white on blue: tapping it is a click. With onClose, a Close
	 * button (id closeButton) beside it.
	 */
	public static View view(Context context, String label, final Runnable onClick,
			final Runnable onClose) {
		LinearLayout box = new LinearLayout(context);
		TextView ad = new TextView(context);
		ad.setId(android.R.id.button1);
		ad.setText(label);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(25, 90, 160));
		ad.setPadding(32, 32, 32, 32);
		ad.setOnClickListener(v -> onClick.run());
		box.addView(ad);
		if (onClose != null) {
			Button close = new Button(context);
			close.setId(android.R.id.closeButton);
			close.setText("Close");
			close.setOnClickListener(v -> onClose.run());
			box.addView(close);
		}
		return box;
	}

	/** The placeholder in a dialog; its Close button, or any other dismissal, is the close. */
	public static Dialog dialog(Activity activity, String label, Runnable onClick,
			final Runnable onClose) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(view(activity, label, onClick, dialog::dismiss));
		dialog.setOnDismissListener(d -> onClose.run());
		dialog.show();
		return dialog;
	}
}
