package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelpClass {

	/** True when the value equals one of the candidates. */
	public static boolean isEqual(String value, String... candidates) {
		for (String candidate : candidates) {
			if (candidate != null && candidate.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Reads a server time, "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; now when it reads neither. */
	public static Date getDateByString(String time) {
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
			} catch (ParseException e) {
			}
		}
		return new Date();
	}
}
