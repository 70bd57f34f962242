/*
 * Shows a one-button notice as a DialogFragment whose AlertDialog is rebuilt from the fragment's
 * arguments each time onCreateDialog runs.
 */
package tsou.lib.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** A notice with a title, a message and an OK button that closes it. */
public class MyDialog extends DialogFragment {

	public static MyDialog newInstance(String title, String message) {
		MyDialog dialog = new MyDialog();
		// The texts live in the arguments Bundle because the framework restores a fragment's
		// arguments when it recreates the fragment, while plain fields would be lost.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The button has no listener, because AlertDialog closes itself when any of its buttons is
		// pressed.
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString("title"))
				.setMessage(getArguments().getString("message"))
				.setPositiveButton("确定", null).create();
	}
}
