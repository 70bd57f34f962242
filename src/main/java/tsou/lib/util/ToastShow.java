/*
 * Shows short toasts and cancels the previous toast of the same instance first, so quick calls
 * replace each other instead of queueing.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

import tsou.lib.R;

/** Shows short toasts, one at a time. */
public class ToastShow {
	private static ToastShow instance;
	private final Context mContext;
	private Toast toast;

	public ToastShow(Context context) {
		mContext = context;
	}

	public static ToastShow getInstance(Context context) {
		// The shared instance is replaced whenever a different context asks, so the cancel only
		// reaches toasts shown through the same context.
		if (instance == null || instance.mContext != context) {
			instance = new ToastShow(context);
		}
		return instance;
	}

	public void show(String text) {
		if (toast != null) {
			// Cancels the toast before a new one is made, so only the newest text is on screen.
			toast.cancel();
		}
		toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void show(int resId) {
		show(mContext.getString(resId));
	}

	/** Tells the user that there is no network. */
	public void show() {
		show(R.string.waiting_no_net);
	}
}
