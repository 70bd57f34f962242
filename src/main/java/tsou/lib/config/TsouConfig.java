/*
 * Holds the app's settings as static fields that the shared screens read directly instead of
 * taking them as parameters. A field with no initializer keeps the Java default (null, false or 0)
 * until the settings are set, so reading one earlier gives that default. The few fields with an
 * initializer (AD_SIZE, LISTVIEW_HAS_ICON_TYPE_ARRAY and the two MULTI_RECOMMEND counts) hold
 * their value even if the app never replaces it.
 */
package tsou.lib.config;

/**
 * The app's settings. Every field is static and set by the app's own subclass (AppConfig) at start.
 */
public class TsouConfig {

	/**
	 * Has a single constant, so every app that sets it uses AREA.
	 */
	public enum Category {
		AREA
	}

	public enum HomePart {
		OTHER
	}

	/**
	 * PERSEONAL is spelled this way in code, and any reference to the constant must use the same
	 * spelling.
	 */
	public enum BottomType {
		HOME, PERSEONAL, MAP, MORE
	}

	public static Category APP_CATEGORY;
	public static HomePart[] HOME_DEFINED_TYPE;
	public static BottomType[] TAB_BOTTOM_TYPE;
	public static String APP_CID;
	public static String APP_SHARE_URL_INDENT;
	public static boolean BOOT_NEED_SPLASH;
	public static boolean BOOT_NEED_GUIDE;
	public static boolean BOOT_HAS_MULTI_SPLASH;
	public static int BOOT_SPLASH_MULTI_NUM;
	public static int BOOT_SPLASH_TIME;
	public static boolean HOME_HAS_WEATHER;
	public static boolean HOME_HAS_TITLE_BAR;
	public static boolean HOME_HAS_BOTTOM_TAB;
	public static boolean AD_HAS_TITLE;
	public static boolean AD_HAS_POINTS;
	public static int AD_POINTS_POSITION;
	public static boolean AD_AUTO_SCROLL;
	public static int AD_HEIGHT;
	/**
	 * Stays 5 unless the app's settings assign another value.
	 */
	public static int AD_SIZE = 5;
	public static boolean AD_COMPATIBLE;
	public static boolean AD_NAV_ABLE;
	public static boolean GRID_HAS_TITLE;
	public static int GRID_COLUMN;
	public static int GRID_WIDTH;
	public static int GRID_HEIGHT;
	public static int GRID_DATA_START;
	public static int GRID_DATA_END;
	public static int GRID_HORIZONTAL_SPACING_TEMP;
	public static int GRID_VERTICAL_SPACING_TEMP;
	/**
	 * These hold Class objects rather than instances, so the app chooses a class and the screens
	 * can create it themselves.
	 */
	public static Class<?> ADAPTER_NEWS;
	public static Class<?> ADAPTER_NEWS1;
	public static Class<?> ADAPTER_COMPANY;
	public static Class<?> ADAPTER_IMAGE;
	public static Class<?> ADAPTER_BLOG;
	public static Class<?> ADAPTER_NEEDS;
	public static Class<?> ADAPTER_PRODUCT;
	public static Class<?> ADAPTER_SHOW;
	public static Class<?> ADAPTER_SEARCH;
	public static Class<?> ADAPTER_GROUP;
	public static Class<?> ADAPTER_LISTCOLUMN;
	public static boolean HAS_BOOK;
	public static String[] SEARCH_TYPE_ARRAY;
	public static String[][] SEARCH_TYPEID_ARRAY;
	public static Class<?> VIEW_OTHER;
	public static Class<?> VIEW_MAIN_TITLE;
	public static boolean IS_MENU_SEARCH_ALL;
	public static float BIAN_MIN_SCALE;
	public static boolean LIST_HAS_COLUMN_TITLE;
	public static boolean SETTING_IS_PERSONAL_IN_SETTING;
	public static boolean SEARCH_HAS_ITEM_DIFFERENT_BG;
	public static boolean LISTVIEW_HAS_DIVIDER;
	public static String[] LIST_HAS_DIVIDER_TYPE_ARRAY;
	public static String[][] LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY;
	public static boolean HAVE_SLIDER;
	public static boolean HAS_NOTIFICATION;
	public static boolean LOGIN_ANDROID_AND_WEB;
	public static String[] HAVE_SEARCH_BUTTON;
	public static boolean MAP_SEARCH;
	public static boolean NEEDS_SEPARATE;
	public static boolean NEED_SPECIAL_PAYMENT;
	/**
	 * Empty by default, so a lookup of any type in it finds nothing until the settings fill it.
	 */
	public static String[] LISTVIEW_HAS_ICON_TYPE_ARRAY = {};
	public static boolean LISTVIEW_HAS_DIFFERENT_BG;
	public static boolean LISTVIEW_HAS_BG_INCLUDE_ICON;
	/**
	 * The defaults 3 and 6 hold unless the app's settings replace them.
	 */
	public static int MULTI_RECOMMEND_GRID_NUM = 3;
	public static int MULTI_RECOMMEND_NUM = 6;
}
