/*
 * The base item bean that every list item of the app extends. Being Serializable lets an item be
 * passed in an Intent extra, as ChannelListActivity reads its channel from ExtraBean.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * Fields every item from the server may carry. Gson fills them by name.
 */
public class TsouBean implements Serializable {
	/**
	 * bid, iid and proid have no setters, so they hold only what was read from the server.
	 */
	private String bid;
	private String chid;
	private String des;
	private String id;
	private String iid;
	private String logo;
	private String proid;
	private String regtime;
	/**
	 * The title is what list screens show as the screen name for a channel.
	 */
	private String title;
	/**
	 * A channel's type picks its adapter and bean class in ChannelListActivity.
	 */
	private String type;
	private String uid;

	public String getBid() {
		return bid;
	}

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIid() {
		return iid;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getProid() {
		return proid;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
