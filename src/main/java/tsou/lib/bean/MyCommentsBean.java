/*
 * A comment with its author's name and picture, drawn by DetailCommentsAdapter.
 */
package tsou.lib.bean;

import android.graphics.Bitmap;

import tsou.lib.base.TsouBean;

/** A comment on an item (linkid), with its author's name and picture. */
public class MyCommentsBean extends TsouBean {
	private String content;
	private String linkid;
	private String realname;
	/**
	 * Being transient, the picture is skipped by Java serialization and by Gson, so it stays null
	 * until setUserlogo gives it a bitmap.
	 */
	private transient Bitmap userlogo;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkid() {
		return linkid;
	}

	public void setLinkid(String linkid) {
		this.linkid = linkid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public Bitmap getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(Bitmap userlogo) {
		this.userlogo = userlogo;
	}
}
