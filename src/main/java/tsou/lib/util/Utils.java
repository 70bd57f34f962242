/*
 * Checks for a connected network and manages one loading dialog, which it holds in a static field
 * shared by all callers.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	private static ProgressDialog dialog;

	/** True when the device has a connected network. */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Shows the waiting dialog until onfinishDialog. */
	public static void onCreateDialog(Activity activity) {
		// Closing any earlier dialog first keeps at most one on screen and drops the old
		// reference.
		onfinishDialog();
		// The dialog is indeterminate and cancelable, so Back dismisses it, while the field still
		// refers to it until onfinishDialog runs.
		dialog = ProgressDialog.show(activity, null, "正在加载…", true, true);
	}

	public static void onfinishDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The field is cleared even when the dialog is no longer showing, for example after Back,
		// so the old dialog's reference is released.
		dialog = null;
	}
}
