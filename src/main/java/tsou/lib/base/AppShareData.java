package tsou.lib.base;

public class AppShareData {
	/** The area the lists are filtered by; "" for all areas. */
	public static String area = "";
	/** Id of the logged-in user; "" when nobody is logged in. */
	public static String userId = "";
}
