package tsou.lib.config;

public class NetworkConstant {

	/** Base URL of the app's server; endpoint names are appended to it. */
	public static String sPortServe() {
		return "http://appserver.example/MobiSoft/";
	}
}
