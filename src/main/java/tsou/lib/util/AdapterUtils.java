package tsou.lib.util;

/** Sizes of the 640-wide design on this screen. */
public class AdapterUtils {

	public static float getImageWidth(float scaleRate, int width) {
		return scaleRate * width;
	}

	public static float getImageHeight(float scaleRate, int height) {
		return scaleRate * height;
	}
}
