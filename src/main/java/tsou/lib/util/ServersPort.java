package tsou.lib.util;

import android.net.Uri;

import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;

/**
 * Builds the URLs of the server's endpoints.
 */
public class ServersPort {
	/** Items per page of a paged list. */
	public static final int PAGE_SIZE = 10;
	private static ServersPort instance;

	public static synchronized ServersPort getInstance() {
		if (instance == null) {
			instance = new ServersPort();
		}
		return instance;
	}

	private String list(String name, String id, int size) {
		return NetworkConstant.sPortServe() + name + "_List?id=" + id + "&size=" + size
				+ "&page=1&area=" + AppShareData.area;
	}

	public String Company_List(String id, int size) {
		return list("Company", id, size);
	}

	public String News_List(String id, int size) {
		return list("News", id, size);
	}

	public String Show_List(String id, int size) {
		return list("Show", id, size);
	}

	public String Needs_Json(String id) {
		return NetworkConstant.sPortServe() + "Needs_Json?id=" + id;
	}

	public String Channel_Json(String chid) {
		return NetworkConstant.sPortServe() + "Channel_Json?id=" + chid;
	}

	/**
	 * The paged list of one kind ("comment", "news", "channel"…) under an id, at the kind's X_List
	 * endpoint. The page number is appended by the caller; without one the server gives page 1.
	 */
	public String List(String kind, String id, String state, String type) {
		return NetworkConstant.sPortServe() + Character.toUpperCase(kind.charAt(0))
				+ kind.substring(1) + "_List?id=" + id + "&type=" + type + "&state=" + state
				+ "&size=" + PAGE_SIZE + "&area=" + AppShareData.area + "&page=";
	}

	public String DisAll_Del(String id, String type) {
		return NetworkConstant.sPortServe() + "DisAll_Del?id=" + id + "&type=" + type + "&uid="
				+ AppShareData.userId;
	}

	/** Items whose title holds the key, of the type ("" for all types); the page is appended. */
	public String Search(String key, String type, String typeId) {
		return NetworkConstant.sPortServe() + "Search?key=" + Uri.encode(key) + "&type=" + type
				+ "&typeid=" + typeId + "&size=" + PAGE_SIZE + "&page=";
	}

	public String User_Login(String name, String pwd) {
		return NetworkConstant.sPortServe() + "User_Login?name=" + Uri.encode(name) + "&pwd="
				+ Uri.encode(pwd);
	}

	public String User_Register(String name, String pwd) {
		return NetworkConstant.sPortServe() + "User_Register?name=" + Uri.encode(name) + "&pwd="
				+ Uri.encode(pwd);
	}
}
