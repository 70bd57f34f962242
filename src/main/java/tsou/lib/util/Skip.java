/*
 * Starts channel and item screens from any Context. skipToContentActivity picks which id field to
 * use from the type and routes to a per-type method, and each of those ends in skipToContent.
 * skipToContent builds the WebViewShow intent with the page URL and the extras, and start sends
 * it.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;

/**
 * Opens the screens of channels and items. An item opens in WebViewShow on the server's page of
 * its type (News_Page, Company_Page…), with its id and type for its comments.
 */
public class Skip {
	private final Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
	 * context such as the application; without the flag the call throws.
	 */
	private void start(Intent intent) {
		if (!(mContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
	}

	public void skipToListActivity(ChannelBean bean) {
		start(new Intent(mContext, ChannelListActivity.class).putExtra("ExtraBean", bean)
				.putExtra("ExtraHasBack", true));
	}

	/** Opens the item by its type: companies by chid, needs by id, the others by iid. */
	public void skipToContentActivity(String type, String typeId, TsouBean bean) {
		// For a company the URL carries the bean's chid, so a chid of 7 gives
		// <base>Company_Page?id=7.
		if (TypeConstant.COMPANY.equals(type)) {
			skipToCompanyContentActivity(bean.getChid(), type, typeId, "", bean, null);
		} else if (TypeConstant.NEEDS.equals(type)) {
			skipToNeedsContentActivity(bean.getId(), type, typeId, "", bean, null, bean.getUid());
		} else {
			// iid wins when it is non-null; with iid null and id 12, the page id is 12.
			String id = bean.getIid() != null ? bean.getIid() : bean.getId();
			// A type matching none of these branches, null included, opens nothing.
			if (TypeConstant.NEWS.equals(type)) {
				skipToNewsContentActivity(id, type, typeId, "", bean);
			} else if (TypeConstant.PRODUCT.equals(type)) {
				skipToProductContentActivity(id, type, typeId, "", bean, null);
			} else if (TypeConstant.GROUP.equals(type)) {
				skipToGroupContentActivity(id, type, typeId, "", bean, null);
			} else if (TypeConstant.SHOW.equals(type)) {
				skipToShowContentActivity(id, type, typeId, "", bean, null);
			} else if (TypeConstant.IMAGE.equals(type)) {
				skipToImageContentActivity(id, type, typeId, "", bean, null);
			} else if (TypeConstant.BLOG.equals(type)) {
				skipToBlogContentActivity(id, type, typeId, "", bean, null);
			}
		}
	}

	private void skipToContent(String id, String type, String typeId, TsouBean bean) {
		// The URL is the base, then the type with its first letter capitalised, then _Page?id=.
		// For example, type blog with id 3 gives <base>Blog_Page?id=3. An empty type throws at
		// charAt(0). ExtraChid receives the item id here, not a channel id.
		start(new Intent(mContext, WebViewShow.class)
				.putExtra("ExtraTitle", bean.getTitle())
				.putExtra("ExtraWebUrl", NetworkConstant.sPortServe()
						+ Character.toUpperCase(type.charAt(0)) + type.substring(1)
						+ "_Page?id=" + id)
				.putExtra("ExtraHasBack", true).putExtra("ExtraChid", id)
				.putExtra("ExtraType", type).putExtra("ExtraTypeID", typeId)
				.putExtra("ExtraBean", bean));
	}

	/**
	 * Every per-type method below calls skipToContent with the same four arguments, so all types
	 * open the same screen and differ only in the URL and extras.
	 */
	public void skipToNewsContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToNeedsContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2, String uid) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToCompanyContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToProductContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToGroupContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToShowContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToImageContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}

	public void skipToBlogContentActivity(String id, String type, String typeId, String s4,
			TsouBean bean, TsouBean bean2) {
		skipToContent(id, type, typeId, bean);
	}
}
