package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/** A channel (or an area): its items have the channel's type and are laid out by its typeid. */
public class ChannelBean extends TsouBean {
	private String area;
	private String typeid;
	private boolean ischeack;
	private List<ChannelBean> son;

	public String getArea() {
		return area;
	}

	public String getTypeid() {
		return typeid;
	}

	public boolean getIscheack() {
		return ischeack;
	}

	public void setIscheack(boolean ischeack) {
		this.ischeack = ischeack;
	}

	public List getSon() {
		return son;
	}
}
