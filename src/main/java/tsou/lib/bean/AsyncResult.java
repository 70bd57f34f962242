package tsou.lib.bean;

import java.util.ArrayList;
import java.util.List;

/** What a background task hands back: its items and a message (the items' type). */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list = new ArrayList<T>();
	public String msg;
}
