package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

/**
 * Gives a view the size it has on the 640-wide design, scaled to the screen width; 0 collapses
 * that side.
 */
public class UIResize {

	private static void resize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width * StaticConstant.sWidth / 640;
		params.height = height * StaticConstant.sWidth / 640;
		view.setLayoutParams(params);
	}

	/** A square of the given side. */
	public static void setRelativeResizeUINew(View view, int side) {
		resize(view, side, side);
	}

	public static void setRelativeResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setRelativeResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setLinearResizeUINew2(View view, int width, int height) {
		resize(view, width, height);
	}

	public static void setLinearResizeUINew3(View view, int width, int height) {
		resize(view, width, height);
	}
}
