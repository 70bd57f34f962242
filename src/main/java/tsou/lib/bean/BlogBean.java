/*
 * A blog post: its content text beside TsouBean's fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A blog post. */
public class BlogBean extends TsouBean {
	private String content;

	public String getContent() {
		return content;
	}
}
