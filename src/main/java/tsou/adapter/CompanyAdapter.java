/*
 * Binds a list of ImageListBean items into list rows whose layout depends on the inherited mTypeID
 * and on each item's chid. getCount decides how many items share one row (one, two or three), and
 * getView sends each row to a builder that inflates its layout once and caches its child views in
 * a holder stored with setTag. Builders that put two or three items in a row register this adapter
 * as the click listener on each cell and tag the cell with the item index; onClick reads that
 * index back and opens a detail screen through Skip. Sizes are given in units of a 640-wide design
 * and scaled to the screen by lengthConvert and setParams.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 通用适配器，按类型选择不同的列表样式
 */

public class CompanyAdapter extends TsouAdapter<ImageListBean> implements
		View.OnClickListener {
	/** Chid of the item most recently bound in getView, which picks that row's layout. */
	private String chid;

	public CompanyAdapter(Context context, List<ImageListBean> data) {
		super(context, data);
	}

	public CompanyAdapter(Context context) {
		super(context);
	}

	class HolderView {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
	}

	class HolderView5 {
		XImageView image;
		TextView title;
		TextView des;
	}

	class HolderView1 {
		LinearLayout llContent;
		TextView title;
		XImageView imageView;
		XImageView imageViewBg;
		ImageView img_arrow, img_tel, img_add;
		TextView tel, address;
		RelativeLayout rl_img;
	}

	class HolderView2 {
		TextView tvTitle;
		XImageView ivLogo;
		TextView tvDes;
		LinearLayout llLayout;
	}

	class HolderView3 {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}

	class HolderView_c {
		RelativeLayout rl_img;
		LinearLayout llContent;
		RelativeLayout rlContent;

		TextView title;
		XImageView imageView;
		XImageView imageViewBg;
		ImageView img_arrow;
		TextView date;
	}

	@Override
	public int getCount() {
		// Each branch that returns mData.size() shows one item per row. The item-based chid check
		// comes after all type checks, and an empty list passes null so that get(0) is never
		// called.
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501")) {
			return mData.size();
		} else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_2)) {
			return mData.size();
		} else if (TypeConstant.ID_400.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			// 3 图片 每行三张
			int size = mData.size();
			// Rounds up so a partly filled last row is still counted, e.g. 7 items give 7/3 = 2
			// full rows plus 1, so 3 rows.
			if (size % 3 == 0) {
				return size / 3;
			}
			return size / 3 + 1;
		} else if (TypeConstant.ID_5.equals(mTypeID)) {
			return mData.size();
		} else if (HelpClass.isEqual(mData.isEmpty() ? null : mData.get(0).getChid(), "70834")) {
			return mData.size();
		}
		// 两列
		int size = mData.size();
		// Same rounding for two columns, e.g. 5 items give 2 + 1 = 3 rows, and the last row has
		// only its left cell.
		return size % 2 == 0 ? size / 2 : size / 2 + 1;
	}

	@Override
	public boolean isNeedOnItemClick() {
		// Returns true only for the one-item-per-row layouts. The grid layouts return false
		// because their clicks are handled per cell by onClick.
		if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501")
				|| HelpClass.isEqual(mTypeID, TypeConstant.ID_2)
				|| TypeConstant.ID_400.equals(mTypeID)
				|| TypeConstant.ID_5.equals(mTypeID)) {
			return true;
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return false;
		} else if (HelpClass.isEqual(mData.isEmpty() ? null : mData.get(0).getChid(), "70834")) {
			return true;
		}
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// Matches the five type values 0 to 4 that getItemViewType can return.
		return 5;
	}

	/** Rows are recycled only into rows of the same layout, which getView picks by the chid. */
	@Override
	public int getItemViewType(int position) {
		// Requires a non-null chid, because equals is called on it. The chid "125875" is checked
		// before the type, just as in getView, so that it always gets the news layout.
		String chid = mData.get(position).getChid();
		if (chid.equals("125875")) {
			return 1;
		} else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501")) {
			return HelpClass.isEqual(chid, "95956", "95957") ? 2 : HelpClass.isEqual(chid, "112023", "112024",
					"112025", "112026", "112027", "112028", "112029") ? 3 : 0;
		}
		return HelpClass.isEqual(chid, "70834") ? 4 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The order of these checks decides the layout, and getItemViewType repeats it so that a
		// recycled row keeps a holder of the class its builder expects.
		chid = mData.get(position).getChid();
		if (chid.equals("125875")) {
			return getView_news(position, convertView, parent);
		} else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_1000, TypeConstant.ID_1, TypeConstant.ID_10, "2501")) {
			if (HelpClass.isEqual(chid, "95956", "95957")) {
				return getView_large(position, convertView, parent);
			} else if (HelpClass.isEqual(chid, "112023", "112024", "112025",
					"112026", "112027", "112028", "112029")) {
				return getView_content(position, convertView, parent);
			}
			return getView1000(position, convertView, parent);
		} else if (TypeConstant.ID_2.equals(mTypeID)) {
			return getView2(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			// 3 图片 每行三张
			return getView3(position, convertView, parent);
		} else if (HelpClass.isEqual(mTypeID, TypeConstant.ID_5)) {
			return getView5(position, convertView, parent);
		} else if (HelpClass.isEqual(chid, "70834")) {
			return getView1000(position, convertView, parent);
		}
		// 两列
		return getViewOther(position, convertView, parent);
	}

	/**
	 * Builds a one-item row with title, logo and description. The sizes are set once at inflate
	 * time because they depend only on the screen width.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holder2 ;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.company_list_item_2, null);
            holder2 = new HolderView2();
            holder2.tvTitle = (TextView)convertView.findViewById(R.id.item_title);
			holder2.ivLogo = (XImageView)convertView.findViewById(R.id.item_image);
			holder2.tvDes = (TextView) convertView.findViewById(R.id.item_des);
			holder2.llLayout = (LinearLayout) convertView.findViewById(R.id.item_ll);
            setParams(holder2.tvTitle,602,61);
            setParams(holder2.tvDes,602,LinearLayout.LayoutParams.WRAP_CONTENT);
            setParams(holder2.ivLogo,601,300);
			holder2.llLayout.setPadding(0, lengthConvert(15), 0, lengthConvert(6));
			convertView.setTag(holder2);
		} else {
			holder2 = (HolderView2) convertView.getTag();
		}
        // Clears the previous image so a recycled row does not show the old logo while the new URL
        // loads.
        holder2.ivLogo.setImageBitmap(null);
		ImageListBean data = getItem(position);
		holder2.tvTitle.setText(data.getTitle());
        holder2.ivLogo.setImageURL(data.getLogo());
		holder2.tvDes.setText(data.getDes());
		return convertView;
	}

	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            setParams(holder.imageViewList,287,220);
			setParams(holder.imageViewList1,287,220);
			holder.imageViewList.setPadding(lengthConvert(3),0,lengthConvert(2),0);
			holder.imageViewList1.setPadding(lengthConvert(3),0,lengthConvert(2),0);
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			setParams(holder.textViewList,290,LinearLayout.LayoutParams.WRAP_CONTENT);
			setParams(holder.textViewList1,290,LinearLayout.LayoutParams.WRAP_CONTENT);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		holder.imageViewList.setImageBitmap(null);
		holder.imageViewList1.setImageBitmap(null);

		// 两列
		int position_now = position * 2;

		// Makes both cells visible again, because a previous bind of this recycled row may have
		// hidden one of them.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		try {
			holder.textViewList.setText(mData.get(position_now).getTitle());
			String image_url = mData.get(position_now).getLogo();
			String Price = mData.get(position_now).getPrice2();
			// A null price keeps the slot INVISIBLE, so the row height stays the same. The value
			// "0.0" shows the "no quote yet" text instead of an amount.
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥" + Price);
				}
			} else {
				holder.price.setVisibility(View.INVISIBLE);
			}
			holder.imageViewList.setImageURL8(image_url);
			// The item index stored as the tag is what onClick casts back to Integer to find the
			// bean.
			holder.imageViewList.setTag(position_now);
			holder.imageViewList.setOnClickListener(this);
			holder.textViewList.setTag(position_now);
			holder.textViewList.setOnClickListener(this);
		} catch (Exception e) {
			// Reached when position_now is past the end of mData, which hides the whole left cell.
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception ex) {

			}
		}
		try {
			// On the last row of an odd-sized list, position_now + 1 does not exist, so get throws
			// and the catch hides the right cell.
			holder.textViewList1.setText(mData.get(position_now + 1).getTitle());
			String Price1 = mData.get(position_now + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥" + Price1);
				}
			} else {
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(position_now + 1).getLogo();
			holder.imageViewList1.setImageURL8(image_url1);
			holder.imageViewList1.setTag(position_now + 1);
			holder.imageViewList1.setOnClickListener(this);
			holder.textViewList1.setTag(position_now + 1);
			holder.textViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception ex) {
			}
		}
		// Hides both title texts for the ID_1 image type, leaving only the pictures.
		if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
			holder.textViewList1.setVisibility(View.GONE);
			holder.textViewList.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 
	 * ID为 3 的图片模块&mdash;&mdash;每行三张
	 * 
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		// Row n shows items 3n, 3n+1 and 3n+2. Each cell is a square one third of the screen width
		// wide.
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext,R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			// One LayoutParams object is shared by all three image views, so all of them get the
			// same size.
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			lp.width = StaticConstant.sWidth / 3;
			lp.height = StaticConstant.sWidth / 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}

		int position_now = position * 3;
		// The first cell is not guarded, since getCount's rounding always gives each row at least
		// one item.
		String image_url = mData.get(position_now).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(position_now);
		holder.imageViewList.setOnClickListener(this);
		try {
			// Missing trailing items throw here and leave their cell INVISIBLE, e.g. with 7 items,
			// row 2 starts at item 6, so items 7 and 8 are hidden.
			String image_url1 = mData.get(position_now + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(position_now + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			String image_url2 = mData.get(position_now + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(position_now + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * 
	 * ID为 5 的展示类型——图片，标题，短描述
	 */
	private View getView5(int position, View convertView, ViewGroup parent) {
		HolderView5 holder ;
		if (convertView == null) {
            holder = new HolderView5();
			convertView = View.inflate(mContext,R.layout.company_5_layout, null);
			holder.image =  ((XImageView) convertView.findViewById(R.id.item_image));
			holder.title =  ((TextView) convertView.findViewById(R.id.item_title));
			holder.des = (TextView) convertView.findViewById(R.id.item_des);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			// Gives an image height of 3/16 of the screen width, e.g. 640 × 3/16 = 120. The params
			// object is changed in place and the view is then invalidated.
			params.height = (int) (StaticConstant.sWidth/4.0f*3/4.0f);
			holder.image.invalidate();
			convertView.setTag(holder);
		}else{
            holder = (HolderView5) convertView.getTag();
		}
		ImageListBean imageListBean = mData.get(position);
		// Each bind sets all three fields, so no value from a recycled row is left over.
		holder.image.setImageURL(imageListBean.getLogo());
		holder.title.setText(imageListBean.getTitle());
		holder.des.setText(imageListBean.getDes());
		return convertView;
	}

	/**
	 *
	 * ID为 1000、1、2501 的列表模块
	 */
	@SuppressLint("NewApi")
	private View getView1000(int position, View convertView, ViewGroup parent) {
		// Builds a company row with logo, title, phone and address. The holder is created only
		// here or in getView_large, so both must fill in the fields they use.
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.company_list_item_1,
					null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.imageViewBg = (XImageView) convertView
					.findViewById(R.id.news_item_image_bg);
			holder.tel = (TextView) convertView
					.findViewById(R.id.news_item_tel);
			holder.address = (TextView) convertView
					.findViewById(R.id.news_item_address);
			holder.img_arrow = (ImageView) convertView
					.findViewById(R.id.img_call);
			holder.rl_img = (RelativeLayout) convertView
					.findViewById(R.id.rl_img);
			holder.img_tel = (ImageView) convertView.findViewById(R.id.img_tel);
			holder.img_add = (ImageView) convertView.findViewById(R.id.img_add);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// Clears both the background and the bitmap, because the logo is loaded as a background
		// and a recycled row may still hold the old one.
		holder.imageView.setBackgroundDrawable(null);
		holder.imageView.setImageBitmap(null);
		// This restores the 160-unit size after a recycled row was collapsed to width 0.
		setParams(holder.imageView,160,160);
		setParams(holder.imageViewBg,160,160);
		
		// A logo of "0.gif" means there is no picture, and the image views collapse to width 0.
		// getLogo must not return null here.
		if (mData.get(position).getLogo().equals("0.gif")) {
			holder.imageView.setVisibility(View.GONE);
			holder.imageView.getLayoutParams().width=0;
			holder.imageViewBg.setVisibility(View.GONE);
			holder.imageViewBg.getLayoutParams().width=0;
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageViewBg.setVisibility(View.VISIBLE);
			holder.imageView.setBackgroundURL(mData.get(position).getLogo());
		}
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		holder.tel.setText(mData.get(position).getTel());
		holder.address.setText(mData.get(position).getAddress());
		String chid = mData.get(position).getChid();
		holder.img_arrow.setVisibility(View.GONE);
		// These lines run after the logo branch and override it, so the final state is a visible
		// imageView (width 0 when there is no logo) and a hidden imageViewBg.
		holder.imageView.setVisibility(View.VISIBLE);
		holder.imageViewBg.setVisibility(View.GONE);
		((RelativeLayout.LayoutParams)holder.llContent.getLayoutParams()).rightMargin=10;
		// For these two chids the phone slot is hidden but still takes up space, and the address
		// line shows the description instead.
		if(HelpClass.isEqual(chid, "72171","72172")){
			holder.img_tel.setVisibility(View.INVISIBLE);
			holder.img_add.setVisibility(View.GONE);
			holder.tel.setVisibility(View.INVISIBLE);
			holder.address.setText(mData.get(position).getDes());
		} else {
			holder.img_tel.setVisibility(View.VISIBLE);
			holder.img_add.setVisibility(View.VISIBLE);
			holder.tel.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private View getView_content(int position, View convertView,
			ViewGroup parent) {
		// Builds a row with title and description. The date text view holds up to two lines of
		// description, and the clock icon is hidden.
		HolderView_c holder;
		if (convertView == null) {
			holder = new HolderView_c();
			convertView = View.inflate(mContext, R.layout.company_list_des, null);
			holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);
			ImageView img_bottom = (ImageView) convertView.findViewById(R.id.item_line);
			img_bottom.setImageResource(tsou.lib.R.drawable.line);
			setParams(holder.imageView, 160, 160);
			holder.img_arrow.setVisibility(View.GONE);
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
			holder.title.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		} else {
			holder = (HolderView_c) convertView.getTag();
		}
		// Set on every bind, not only at inflate time, so the title stays on one line and the
		// description on at most two.
		holder.title.setLines(1);
		holder.imageView.setImageURL(mData.get(position).getLogo());
		holder.title.setText(mData.get(position).getTitle());
		String des = mData.get(position).getDes();
		holder.date.setSingleLine(false);
		holder.date.setMaxLines(2);
		holder.date.setText(des);
		return convertView;
	}


	@Override
	public void onClick(View v) {
		// Only cells tagged in getViewOther or getView3 call this, and each of those tags is an
		// Integer index into mData.
		int position = (Integer) v.getTag();
		ImageListBean imageListBean = mData.get(position);
		// The app id picks the destination. Only the non-"205" path also passes the item's chid.
		if (TsouConfig.APP_CID.equals("205")) {
			new Skip(mContext).skipToContentActivity(mType, mTypeID,
					imageListBean);
		} else {
			new Skip(mContext).skipToCompanyContentActivity(imageListBean.getChid(), mType,
					mTypeID, "", imageListBean, imageListBean);
		}
	}
    private int lengthConvert(int length){
		// Scales a design length to pixels. The multiplication happens before the division, so
		// precision is lost only once, e.g. sWidth 1080 and 160 units give 1080 × 160 / 640 = 270.
		return StaticConstant.sWidth * length / 640;
	}

	private void setParams(View view , int width , int height){
		// Changes the view's existing LayoutParams, so the view must already have them from its
		// inflated layout.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = lengthConvert(width);
		params.height = lengthConvert(height);
		view.setLayoutParams(params);
	}
	/**
	 * Builds a large row for two chids, using a 150-unit image and the description shown in the
	 * address field. The extra view settings are applied only once, when the row is inflated.
	 */
	private View getView_large(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.needs_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.address = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.llContent);
			holder.img_add = (ImageView) convertView.findViewById(R.id.item_line);
			setParams(holder.rl_img,640,150);
			setParams(holder.imageView,150,150);
			ImageView img_arrow  = (ImageView) convertView.findViewById(R.id.news_item_clock);
			img_arrow.setVisibility(View.GONE);
			holder.img_add.setImageResource(tsou.lib.R.drawable.line);
			holder.img_add.setVisibility(View.VISIBLE);
			holder.title.setTextColor(Color.BLACK);
			holder.title.setTextSize(16);
			((LinearLayout.LayoutParams)holder.img_add.getLayoutParams()).topMargin = lengthConvert(20);
			RelativeLayout rl2 = (RelativeLayout) convertView.findViewById(R.id.llContent2);
			((LinearLayout.LayoutParams)rl2.getLayoutParams()).topMargin = lengthConvert(20);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// When there is no logo the width is set to 0. The else branch calls setParams again,
		// which restores a row collapsed by an earlier bind.
		if (mData.get(position).getLogo().equals("0.gif")) {
			holder.imageView.setVisibility(View.GONE);
			holder.imageView.getLayoutParams().width=0;
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setBackgroundURL(mData.get(position).getLogo());
			setParams(holder.imageView,150,150);
		}
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		holder.address.setText(mData.get(position).getDes());
		return convertView;
	}

	public View getView_news(int position, View convertView, ViewGroup parent) {
		// Image size in design units, used to set the size again on every bind.
		int w = 120;
		int h = 120;
		// A local holder class with the same name as the member class. Rows of view type 1 are
		// recycled only among news rows, so the cast below gets this class.
		class HolderView {
			TextView date;
			XImageView imageView;
			ImageView img_arrow;
			RelativeLayout rlContent;
			TextView title;
		}
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			 convertView = View.inflate(mContext, R.layout.news_list_new, null);
			holder.rlContent = (RelativeLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView
					.findViewById(R.id.news_item_clock);
			ImageView img_bottom = (ImageView) convertView
					.findViewById(R.id.item_line);
			img_bottom.setImageResource(tsou.lib.R.drawable.line);
			setParams(holder.imageView,120,120);
			holder.img_arrow.setVisibility(View.GONE);
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
			holder.title.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		holder.imageView.setImageBitmap(null);
		holder.date.setText(mData.get(position).getDes());


		// Restores the full size before the logo check, in case a previous bind of this row set
		// the width to 0.
		setParams(holder.imageView,w,h);

		holder.title.setText(mData.get(position).getTitle());
		// "0.gif".equals accepts a null logo, and the second test also sends null to the else
		// branch. That branch keeps the height and makes the width 0, so the text takes up the
		// row.
		if (!"0.gif".equals(mData.get(position).getLogo())&&mData.get(position).getLogo()!=null) {
			holder.imageView.setImageURL(mData.get(position).getLogo());
			setParams(holder.imageView,w,h);
		} else {
			setParams(holder.imageView,0,h);
		}
		return convertView;
	}
}
