/*
 * Downloads the body of a URL with HttpURLConnection. getBytes makes the request, getJsonData
 * decodes those bytes as UTF-8, and getHttpGep turns any failure into null. One shared instance is
 * handed out by getInstance.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import luki.base.AppException;

/**
 * Fetches the server's replies over HTTP.
 */
public class Protocol {
	private static Protocol instance;

	private Protocol() {
	}

	/**
	 * The context is never stored or used, so a caller may pass null, as the tests do.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (instance == null) {
			instance = new Protocol();
		}
		return instance;
	}

	/** The body of the reply to a GET of the URL, as text. */
	public String getJsonData(String url) throws AppException {
		return new String(getBytes(url), StandardCharsets.UTF_8);
	}

	/** Like getJsonData, but null when the request fails. */
	public String getHttpGep(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			return null;
		}
	}

	public byte[] getBytes(String url) throws AppException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows 10 seconds each to connect and to read; a timeout lands in the generic catch
			// below and becomes an AppException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status except 200, other 2xx codes included, counts as a failure; for example, a
			// 404 throws "HTTP 404 for <url>".
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new AppException("HTTP " + conn.getResponseCode() + " for " + url, null);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies 4096 bytes at a time until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			}
		} catch (AppException e) {
			// Rethrown unchanged so that the status message is not wrapped inside a second
			// AppException.
			throw e;
		} catch (Exception e) {
			// Malformed URLs, I/O errors and timeouts are all wrapped, and the cause is kept.
			throw new AppException("request failed: " + url, e);
		}
	}
}
