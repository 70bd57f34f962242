/*
 * The bean that ChannelListActivity reads for company, product, group and picture channels, and
 * for any unknown type.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A company, product, group-buy or picture item. */
public class ImageListBean extends TsouBean {
	/**
	 * Every field is kept as the text the server sent, with none parsed into numbers, dates or
	 * flags.
	 */
	private String address;
	private String endtime;
	private String gid;
	private String isHot;
	private String isNew;
	private String numsale;
	private String price1;
	private String price2;
	private String tel;

	public String getAddress() {
		return address;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGid() {
		return gid;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getNumsale() {
		return numsale;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getTel() {
		return tel;
	}
}
