package tsou.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import luki.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;
import tsou.widget.XImageView;

/**
 * Lists search results. A non-empty StaticConstant.searchType overrides each bean's own type for
 * both the image choice and the click target.
 */
public class SearchListAdapter extends TsouAdapter<TsouBean> {
	protected Protocol mProtocol = Protocol.getInstance(mContext);
	protected ServersPort mServersPort = ServersPort.getInstance();
	private String typeId;
	private String userId;
	private boolean userIdLoaded;
	private boolean typeIdLoaded;
	private ImageListBean imagebean;

	public SearchListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (null == convertView) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.search_list_item,
					null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			holder.imageWidth = holder.imageView.getLayoutParams().width;
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final TsouBean bean = mData.get(position);
		String logo = bean.getLogo();
		holder.title.setText(bean.getTitle());
		String type ;
		// An empty global search type means each result carries its own type.
		if(!StaticConstant.searchType.equals("")){
				type = StaticConstant.searchType;
		}else{
		  type = bean.getType();
		}
		if (type.equals(TypeConstant.COMPANY)) {

			// Filled only for company rows, and overwritten on every such bind, so it holds the
			// last company row drawn.
			imagebean = new ImageListBean();
			imagebean.setChid(bean.getChid());
			imagebean.setDes(bean.getDes());
			imagebean.setId(bean.getId());
			imagebean.setLogo(bean.getLogo());
			imagebean.setRegtime(bean.getRegtime());
			imagebean.setTitle(bean.getTitle());
			imagebean.setType(bean.getType());
		}
		// Show the description, or the registration time when there is none
		if (TextUtils.isEmpty(bean.getDes())) {
			// Keeps the first 16 characters of regtime. regtime must be at least 16 characters
			// long, or substring throws.
			holder.date.setText(bean.getRegtime().substring(0, 16));
		} else {
			holder.date.setText(bean.getDes());
		}
		// A logo of "0.gif" or an empty string means there is no image. The view is hidden and its
		// width set to 0; a logo gives it back the layout's width.
		if (logo.equals("0.gif") || logo.equals("")) {
			holder.imageView.setVisibility(View.GONE);
			holder.imageView.getLayoutParams().width = 0;
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.getLayoutParams().width = holder.imageWidth;
			// needs and blog logos go through the blog background loader; all other types use
			// setImageURL.
			if (type.equals(TypeConstant.NEEDS)){
				holder.imageView.setBlogBackgroundURL(logo);
			} else if (type.equals(TypeConstant.BLOG)) {
				holder.imageView.setBlogBackgroundURL(logo);
			} else {
				holder.imageView.setImageURL(logo);
			}

			// The base height of 120 is scaled by the screen width ratio in AppStart.scaleRate_W.
			holder.imageView.getLayoutParams().height = (int) AdapterUtils
					.getImageHeight(AppStart.scaleRate_W, 120);
		}

		// Opens the row's screen once the click below has loaded its lookups.
		final View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// An empty search type means each result carries its own type
				if (StaticConstant.searchType.equals("")) {
					// The channel's type id, loaded for this click, must be there to navigate.
					if (typeIdLoaded) {
						// Company rows pass chid as the id. Needs rows pass the publisher uid
						// loaded from the server. All other rows pass the bean's own uid.
						if (bean.getType().equals(TypeConstant.COMPANY)){
							skip(bean.getChid(), bean.getType(), typeId, bean,
									bean.getUid());
							
						}else if(bean.getType().equals(TypeConstant.NEEDS)){
							// userId is the publisher's uid, loaded for this click.
							skip(bean.getId(), bean.getType(), typeId, bean,
									userId);
							
						}else{
							skip(bean.getId(), bean.getType(), typeId, bean,
									bean.getUid());
						}
						
					}
				} else {
					if (typeIdLoaded) {
						if(StaticConstant.searchType.equals(TypeConstant.COMPANY)){
							skip(bean.getChid(), StaticConstant.searchType, typeId, bean,
									bean.getUid());
						}else if(StaticConstant.searchType.equals(TypeConstant.NEEDS)){
							skip(InitialID(bean, StaticConstant.searchType),
									StaticConstant.searchType, typeId, bean,
									userId);
						}else{
							skip(InitialID(bean, StaticConstant.searchType),
									StaticConstant.searchType, typeId, bean,
									bean.getUid());

						}
						
					}
				}
			}
		};
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The lookups wait on the network, so they run off the UI thread.
				new AsyncTask<Void, Void, Boolean>() {
					@Override
					protected Boolean doInBackground(Void... params) {
						getTypeId(bean.getChid());
						if (typeIdLoaded && type.equals(TypeConstant.NEEDS)) {
							getNeedsUserId(bean.getId());
							return userIdLoaded;
						}
						return typeIdLoaded;
					}

					@Override
					protected void onPostExecute(Boolean loaded) {
						if (loaded) {
							open.onClick(v);
						}
					}
				}.execute();
			}
		});
		return convertView;

	}

	/**
	 * Loads the publisher's user id of a needs entry.
	 * 
	 * @param infoId
	 */
	public void getNeedsUserId(String infoId) {
		// Runs on the calling thread. It does nothing when offline, and closes the dialog when the
		// response is null, empty or "[]". userIdLoaded tells whether this call loaded the uid.
		userIdLoaded = false;
		if (Utils.isConnect(mContext)) {
			String httpUrl = mServersPort.Needs_Json(infoId);
			String needsJson;
			try {
				needsJson = mProtocol.getJsonData(httpUrl);
				if (needsJson != null && !needsJson.equals("")
						&& !needsJson.equals("[]")) {

					try {
						JSONObject obj = new JSONObject(needsJson);
						userId = obj.getString("uid");
						userIdLoaded = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Utils.onfinishDialog();
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the type id of the given channel.
	 * 
	 * @param chidId
	 */
	public void getTypeId(String chidId) {
		// Same flow as getNeedsUserId, but reads "typeid" from the channel JSON object.
		typeIdLoaded = false;
		if (Utils.isConnect(mContext)) {
			String httpUrl = mServersPort.Channel_Json(chidId);
			String channelJson;
			try {
				channelJson = mProtocol.getJsonData(httpUrl);
				if (channelJson != null && !channelJson.equals("")
						&& !channelJson.equals("[]")) {

					try {
						JSONObject obj = new JSONObject(channelJson);
						typeId = obj.getString("typeid");
						typeIdLoaded = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Utils.onfinishDialog();
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Picks the id field that matches the given content type.
	 * 
	 * @param bean
	 * @return
	 */
	private String InitialID(TsouBean bean, String type) {
		// Types not listed give an empty id.
		String id = "";
		if (TypeConstant.NEWS.equals(type)) {
			id = bean.getIid();
		} else if (TypeConstant.IMAGE.equals(type)) {
			id = bean.getIid();
		} else if (TypeConstant.NEEDS.equals(type)) {
			id = bean.getId();
		} else if (TypeConstant.COMPANY.equals(type)) {
			id = bean.getId();
		} else if (TypeConstant.PRODUCT.equals(type)) {
			id = bean.getProid();
		} else if (TypeConstant.BLOG.equals(type)) {
			id = bean.getBid();
		}

		return id;

	}

	/**
	 * Opens the content screen that fits the given type.
	 * 
	 * @param mChid
	 * @param mType
	 * @param mTypeID
	 * @param bean
	 */
	private void skip(String mChid, String mType, String mTypeID,
			TsouBean bean, String uid) {
		// Types that match no branch open nothing.
		Skip skip = new Skip(mContext);
		if (TypeConstant.NEWS.equals(mType)) {
			skip.skipToNewsContentActivity(mChid, mType, mTypeID, "", bean);
		} else if (TypeConstant.NEEDS.equals(mType)) {
			skip.skipToNeedsContentActivity(mChid, mType, mTypeID, "", bean,
				null,uid);
		} else if (TypeConstant.COMPANY.equals(mType)) {
			skip.skipToCompanyContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.PRODUCT.equals(mType)) {
			skip.skipToProductContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.GROUP.equals(mType)) {
			skip.skipToGroupContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.SHOW.equals(mType)) {
			skip.skipToShowContentActivity(mChid, mType, mTypeID, "", bean,null);
		} else if (TypeConstant.IMAGE.equals(mType)) {
			skip.skipToImageContentActivity(mChid, mType, mTypeID, "", bean,null);
		} else if (TypeConstant.BLOG.equals(mType)) {
			skip.skipToBlogContentActivity(mChid, mType, mTypeID, "", bean,null);
		}

	}

	class HolderView {
		LinearLayout llContent;
		TextView title;
		XImageView imageView;
		TextView date;
		int imageWidth;
	}
}
