package tsou.lib.config;

public class StaticConstant {
	/** Screen width in pixels, set by AppStart; sizes are designed for 640. */
	public static int sWidth = 640;
	/** Type the current search is limited to; "" when results carry their own types. */
	public static String searchType = "";
}
