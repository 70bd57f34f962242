/*
 * Names the server's content types and the list layout ids as string constants, which code
 * compares with equals against the strings it receives.
 */
package tsou.lib.config;

/**
 * Content types as the server names them, and the layout type ids of the lists.
 */
public class TypeConstant {
	/**
	 * These are lower case, and Skip capitalises the first letter to build a page endpoint, so
	 * news becomes News_Page.
	 */
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String NEEDS = "needs";
	public static final String COMPANY = "company";
	public static final String PRODUCT = "product";
	public static final String GROUP = "group";
	public static final String SHOW = "show";
	public static final String BLOG = "blog";

	/**
	 * The ids are strings rather than ints, so they must be compared with equals, not ==.
	 */
	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_5 = "5";
	public static final String ID_10 = "10";
	public static final String ID_11 = "11";
	public static final String ID_400 = "400";
	public static final String ID_1000 = "1000";
}
