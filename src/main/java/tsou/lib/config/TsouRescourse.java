package tsou.lib.config;

/**
 * Drawable ids that the app hands to the shared screens (set by AppResource at start).
 */
public class TsouRescourse {

	public static class drawable {
		public static int MENU_BG;
		public static int NEEDS_RADIO_BUTTON_BG;
		public static int[] GUARD_ARRAY;
		public static int[] ICON_ARRAY;
		public static int LIST_VIEW_EVEN_BG;
		public static int LIST_VIEW_ODD_BG;
	}
}
