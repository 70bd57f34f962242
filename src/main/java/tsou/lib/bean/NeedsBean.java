package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A supply or demand notice. */
public class NeedsBean extends TsouBean {
	private String content;

	public String getContent() {
		return content;
	}
}
