/*
 * Stand-in for the app's server, for tests and the README's start command; answers the endpoints
 * the app calls from the data in data.json.
 *
 * The app reaches it as an HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort), so requests come
 * in proxy form ("GET http://appserver.example/MobiSoft/News_List?id=1 HTTP/1.1"). Only the path of
 * the request URI counts: "/MobiSoft/<Endpoint>" or a plain "/<Endpoint>". Every answer is computed
 * from the data loaded from the file named by the system property stub.data (filtering, paging,
 * adding and deleting in memory); reset() reloads the file.
 */
package tsou.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class StubServer {
	private static final String JSON = "application/json; charset=utf-8";
	private static final String HTML = "text/html; charset=utf-8";
	private static final String PNG = "image/png";
	/**
	 * Robolectric may load this class once per sandbox class loader; the running server leaves its
	 * reset action here, so that a second copy of the class neither binds again nor resets nothing.
	 */
	private static final String RUNNING_KEY = "tsou.stub.StubServer.reset";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	/** Content type of the X in X_List, X_Page, X_Json. */
	private static final Map<String, String> TYPES = Map.of("News", "news", "Company", "company",
			"Pro", "product", "Product", "product", "Image", "image", "Blog", "blog", "Needs", "needs",
			"Group", "group", "Show", "show");
	private static final String[] COLOURS = { "#3366cc", "#cc6633", "#339966", "#9933cc", "#cc3366" };

	private static HttpServer server;
	private static JsonObject data;

	private StubServer() {
	}

	/** Starts the server once (later calls do nothing), on 127.0.0.1 and the port in http.proxyPort. */
	public static synchronized void start() {
		if (server != null || System.getProperties().get(RUNNING_KEY) instanceof Runnable) {
			return;
		}
		data = load();
		int port = Integer.getInteger("http.proxyPort", 18765);
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException("stub server: cannot listen on 127.0.0.1:" + port, e);
		}
		server.createContext("/", StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.getProperties().put(RUNNING_KEY, (Runnable) StubServer::reload);
	}

	/** Reloads the data file, dropping whatever was added or deleted (starts the server if needed). */
	public static synchronized void reset() {
		start();
		((Runnable) System.getProperties().get(RUNNING_KEY)).run();
	}

	private static synchronized void reload() {
		data = load();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stub server on 127.0.0.1:" + Integer.getInteger("http.proxyPort", 18765)
				+ ", data " + System.getProperty("stub.data", "stubs/server/data.json"));
		Thread.currentThread().join();
	}

	private static JsonObject load() {
		Path file = Path.of(System.getProperty("stub.data", "stubs/server/data.json"));
		try {
			JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8))
					.getAsJsonObject();
			for (String key : new String[] { "users", "areas", "ads", "channels", "items", "comments", "carts" }) {
				if (!root.has(key)) {
					root.add(key, new JsonArray());
				}
			}
			return root;
		} catch (IOException e) {
			throw new UncheckedIOException("stub server: cannot read " + file.toAbsolutePath(), e);
		}
	}

	// ---- HTTP ----

	private static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			String path = ex.getRequestURI().getPath();
			path = path == null ? "" : path;
			String name = path.startsWith("/MobiSoft/") ? path.substring("/MobiSoft/".length())
					: path.replaceFirst("^/+", "");
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			synchronized (StubServer.class) {
				reply = route(name, q);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = text(500, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		if (reply.body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply.body);
			}
		}
		ex.close();
	}

	/** Decodes the query (URL-encoded UTF-8; raw UTF-8 bytes, read as Latin-1, are mended too). */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		if (raw.chars().anyMatch(c -> c > 127) && raw.chars().allMatch(c -> c < 256)) {
			raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		}
		for (String part : raw.split("&")) {
			int eq = part.indexOf('=');
			if (!part.isEmpty()) {
				q.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
			}
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static Reply route(String name, Map<String, String> q) {
		if (name.startsWith("upload/")) {
			return picture(name.substring("upload/".length()), 64, 48);
		}
		if (name.matches("[^/]+\\.(png|gif|jpg|jpeg)")) { // a page's relative <img src>
			return picture(name, 64, 48);
		}
		String id = p(q, "id");
		switch (name) {
		case "Adv_List":
			return json(limit(where("ads", o -> matches(o, "cid", p(q, "cid"))), q));
		case "Adv_Page": {
			JsonObject ad = first("ads", o -> s(o, "id").equals(id));
			return ad == null ? notFound() : page(s(ad, "title"), s(ad, "logo"), "");
		}
		case "Channel_List":
			return json(paged(map(where("channels", o -> matches(o, "parent", id)), c -> channel(c, true)), q));
		case "Area_List":
			return json(paged(map(all("areas"), a -> pick(a, "chid", "title", "area")), q));
		case "Channel_Json": {
			JsonObject c = first("channels", o -> s(o, "chid").equals(id));
			JsonObject company = c != null ? null
					: first("items", o -> s(o, "type").equals("company") && s(o, "chid").equals(id));
			if (company != null) { // a company's own chid: its channel's type and typeid
				JsonObject out = channel(first("channels", o -> s(o, "chid").equals(channelOf(company))), false);
				out.addProperty("chid", id);
				out.addProperty("title", s(company, "title"));
				return json(out);
			}
			return c == null ? text(200, "") : json(channel(c, false));
		}
		case "Comment_List":
			return json(paged(map(newest(where("comments",
					o -> matches(o, "linkid", id) && matches(o, "type", p(q, "type")))), StubServer::comment), q));
		case "Comment_Add":
			return text(200, commentAdd(q));
		case "DisAll_Del": {
			JsonObject c = first("comments", o -> s(o, "id").equals(id) && s(o, "uid").equals(p(q, "uid")));
			return text(200, c != null && data.getAsJsonArray("comments").remove(c) ? "1" : "0");
		}
		case "User_Logo": {
			JsonObject u = user(id);
			return text(200, u == null ? "" : Base64.getEncoder().encodeToString(png(24, 24, colour(s(u, "color")))));
		}
		case "User_Login": {
			JsonObject u = first("users", o -> !p(q, "name").isEmpty() && s(o, "name").equals(p(q, "name"))
					&& s(o, "pwd").equals(p(q, "pwd")));
			return text(200, u == null ? "0" : s(u, "uid"));
		}
		case "User_Register":
			return text(200, register(p(q, "name"), p(q, "pwd")));
		case "Cart_Add":
			return text(200, cartAdd(q));
		case "Cart_List":
			return json(where("carts", o -> matches(o, "uid", p(q, "uid"))));
		case "Search":
			return json(search(q));
		default:
			break;
		}
		int us = name.indexOf('_');
		String type = us < 0 ? null : TYPES.get(name.substring(0, us));
		if (type == null) {
			return notFound();
		}
		switch (name.substring(us + 1)) {
		case "List":
			return json(paged(newest(items(type, id, p(q, "area"))), q));
		case "Page": {
			JsonObject it = first("items", o -> s(o, "type").equals(type) && s(o, pageKey(type)).equals(id));
			return it == null ? notFound() : page(s(it, "title"), s(it, "logo"), s(it, "des") + "\n" + s(it, "content"));
		}
		case "Json": {
			String key = type.equals("needs") ? "id" : "iid";
			JsonObject it = first("items", o -> s(o, "type").equals(type) && s(o, key).equals(id));
			return it == null ? text(200, "") : json(it);
		}
		default:
			return notFound();
		}
	}

	// ---- the endpoints' work ----

	/** The field that X_Page and the comments take as id: companies their chid, needs their id, others iid. */
	private static String pageKey(String type) {
		return type.equals("company") ? "chid" : type.equals("needs") ? "id" : "iid";
	}

	/** The channel an item is listed in: "channel" where the item has a chid of its own (companies). */
	private static String channelOf(JsonObject item) {
		return item.has("channel") ? s(item, "channel") : s(item, "chid");
	}

	/** Items of a type in channel chid or any channel below it, in an area (empty = any). */
	private static List<JsonObject> items(String type, String chid, String area) {
		Set<String> chids = new LinkedHashSet<>();
		chids.add(chid);
		for (boolean grew = true; grew && !chid.isEmpty();) {
			grew = false;
			for (JsonObject c : all("channels")) {
				if (chids.contains(s(c, "parent")) && chids.add(s(c, "chid"))) {
					grew = true;
				}
			}
		}
		return where("items", o -> s(o, "type").equals(type) && (chid.isEmpty() || chids.contains(channelOf(o)))
				&& matches(o, "area", area));
	}

	private static JsonObject channel(JsonObject c, boolean withSons) {
		JsonObject out = pick(c, "chid", "title", "logo", "type", "typeid");
		if (withSons) {
			JsonArray son = new JsonArray();
			for (JsonObject child : where("channels", o -> s(o, "parent").equals(s(c, "chid")))) {
				son.add(channel(child, true));
			}
			out.add("son", son);
		}
		return out;
	}

	private static JsonObject comment(JsonObject c) {
		JsonObject out = pick(c, "cid", "content", "id", "linkid", "regtime", "title", "type", "uid");
		JsonObject u = user(s(c, "uid"));
		JsonObject who = new JsonObject();
		who.addProperty("realname", u == null ? "" : s(u, "realname"));
		out.add("user", who);
		return out;
	}

	private static String commentAdd(Map<String, String> q) {
		if (user(p(q, "uid")) == null || p(q, "content").isEmpty()) {
			return "0";
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", nextId("comments", "id"));
		c.addProperty("cid", p(q, "id"));
		c.addProperty("linkid", p(q, "id"));
		c.addProperty("type", p(q, "type"));
		c.addProperty("title", p(q, "title"));
		c.addProperty("content", p(q, "content"));
		c.addProperty("uid", p(q, "uid"));
		c.addProperty("regtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'.0'").format(new Date()));
		data.getAsJsonArray("comments").add(c);
		return "1";
	}

	private static String register(String name, String pwd) {
		if (name.isEmpty() || pwd.isEmpty() || first("users", o -> s(o, "name").equals(name)) != null) {
			return "0";
		}
		String uid = nextId("users", "uid");
		JsonObject u = new JsonObject();
		u.addProperty("uid", uid);
		u.addProperty("name", name);
		u.addProperty("pwd", pwd);
		u.addProperty("realname", name);
		u.addProperty("color", COLOURS[Integer.parseInt(uid) % COLOURS.length]);
		data.getAsJsonArray("users").add(u);
		return uid;
	}

	private static String cartAdd(Map<String, String> q) {
		String gid = p(q, "gid");
		if (user(p(q, "uid")) == null || gid.isEmpty() || first("items", o -> s(o, "gid").equals(gid)) == null) {
			return "0";
		}
		JsonObject e = new JsonObject();
		e.addProperty("uid", p(q, "uid"));
		e.addProperty("gid", gid);
		e.addProperty("group", p(q, "group"));
		data.getAsJsonArray("carts").add(e);
		return "1";
	}

	private static List<JsonObject> search(Map<String, String> q) {
		String key = p(q, "key");
		String type = p(q, "type").toLowerCase();
		String t = type.equals("pro") ? "product" : type;
		if (key.isEmpty()) {
			return new ArrayList<>();
		}
		// Each result's id is the one its page and comments take (the all-types search opens by id).
		return map(paged(newest(where("items", o -> s(o, "title").contains(key) && matches(o, "type", t))), q), o -> {
			JsonObject r = o.deepCopy();
			r.addProperty("id", s(o, pageKey(s(o, "type"))));
			return r;
		});
	}

	// ---- data helpers ----

	/** The query parameter, "" when missing. */
	private static String p(Map<String, String> q, String name) {
		return q.getOrDefault(name, "").trim();
	}

	/** The field as a string, "" when missing. */
	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** A filter value: empty matches everything. */
	private static boolean matches(JsonObject o, String key, String wanted) {
		return wanted.isEmpty() || s(o, key).equals(wanted);
	}

	private static List<JsonObject> all(String key) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static List<JsonObject> where(String key, Predicate<JsonObject> test) {
		List<JsonObject> out = all(key);
		out.removeIf(test.negate());
		return out;
	}

	private static JsonObject first(String key, Predicate<JsonObject> test) {
		List<JsonObject> found = where(key, test);
		return found.isEmpty() ? null : found.get(0);
	}

	private static JsonObject user(String uid) {
		return uid.isEmpty() ? null : first("users", o -> s(o, "uid").equals(uid));
	}

	private static List<JsonObject> map(List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> f) {
		List<JsonObject> out = new ArrayList<>();
		list.forEach(o -> out.add(f.apply(o)));
		return out;
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) {
			out.addProperty(k, s(o, k));
		}
		return out;
	}

	/** Newest first by regtime ("yyyy-MM-dd HH:mm:ss" sorts as text); ties keep the file's order. */
	private static List<JsonObject> newest(List<JsonObject> list) {
		list.sort(Comparator.comparing((JsonObject o) -> s(o, "regtime")).reversed());
		return list;
	}

	private static int number(String value, int fallback) {
		try {
			int n = Integer.parseInt(value);
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The first size entries (size defaults to 10). */
	private static List<JsonObject> limit(List<JsonObject> list, Map<String, String> q) {
		return list.subList(0, Math.min(list.size(), number(p(q, "size"), 10)));
	}

	/** Page number page (from 1) of size entries. */
	private static List<JsonObject> paged(List<JsonObject> list, Map<String, String> q) {
		int size = number(p(q, "size"), 10);
		long from = (long) (number(p(q, "page"), 1) - 1) * size;
		return from >= list.size() ? new ArrayList<>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
	}

	private static String nextId(String key, String field) {
		int max = 0;
		for (JsonObject o : all(key)) {
			max = Math.max(max, number(s(o, field), 0));
		}
		return String.valueOf(max + 1);
	}

	// ---- replies ----

	private static Reply json(Object value) {
		return new Reply(200, JSON, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply text(int code, String body) {
		return new Reply(code, JSON, body.getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound() {
		return new Reply(404, HTML, "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
	}

	private static Reply page(String title, String logo, String text) {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ "<h1>" + esc(title) + "</h1><img src=\"" + esc(logo) + "\"><p>" + esc(text.trim()).replace("\n", "<br>")
				+ "</p></body></html>";
		return new Reply(200, HTML, html.getBytes(StandardCharsets.UTF_8));
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A picture of one colour taken from the name's hash, so that different names differ. */
	private static Reply picture(String name, int w, int h) {
		int hash = name.hashCode() * 0x9E3779B1;
		return new Reply(200, PNG, png(w, h, (hash ^ (hash >>> 15)) & 0xFFFFFF));
	}

	private static int colour(String hex) {
		try {
			return Integer.parseInt(hex.replace("#", ""), 16) & 0xFFFFFF;
		} catch (NumberFormatException e) {
			return 0x888888;
		}
	}

	private static byte[] png(int w, int h, int rgb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
