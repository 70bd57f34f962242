/*
 * An exhibition's place, times and status beside TsouBean's fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An exhibition. */
public class ShowBean extends TsouBean {
	private String address;
	/**
	 * Times and status are kept as the text the server sent.
	 */
	private String starttime;
	private String endtime;
	private String status;
	private String typeid;

	public String getAddress() {
		return address;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getStatus() {
		return status;
	}

	public String getTypeid() {
		return typeid;
	}
}
