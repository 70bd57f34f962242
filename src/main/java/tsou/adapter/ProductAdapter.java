/*
 * Binds a list of ImageListBean items to Android list rows, using several row layouts chosen per
 * item and per adapter type. getView routes each row by the item's chid to a news row or a
 * large-image row. Otherwise it routes by mTypeID to a one-item row (getView2) or a two-item row
 * (getView1 or getView0). getCount must agree with that choice: rows hold one item for ID_2 and
 * pairs otherwise. The paired binders read items at position * 2 and position * 2 + 1, store that
 * absolute index as the tag of each clickable view, and onClick reads the tag back to open a
 * detail screen. Sizes given in a 640-wide design are scaled to StaticConstant.sWidth through
 * lengthConvert.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.activity.AppStart;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * Works on mData, mTypeID, mType and mContext inherited from TsouAdapter. Each binder stores its
 * view holder as the row's plain tag, so a recycled row skips inflation and view lookups.
 */
public class ProductAdapter extends TsouAdapter<ImageListBean> {

	public ProductAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Rows hold one item for ID_2 and two items otherwise, and both paired branches round up.
		// So 5 items give 5 / 2 + 1 = 3 rows and 4 items give 2, and the last row of an odd count
		// fills only its left cell.
		return TypeConstant.ID_2.equals(mTypeID) ? mData.size() : TypeConstant.ID_1
				.equals(mTypeID) ? (mData.size() % 2 == 0 ? mData.size() / 2
				: mData.size() / 2 + 1) : (mData.size() % 2 == 0 ? mData
				.size() / 2 : mData.size() / 2 + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 新闻列表与产品列表按栏目分开显示
		if (HelpClass.isEqual(mData.get(position).getChid(), "94062", "94063", "94064", "94065", "94066", "94067",
				"94068", "94108", "94109", "94110", "94111", "94112")) {
			// The chid is read from mData at the row position itself, not at position * 2. When
			// isEqual matches one of these channel ids, the row uses the single-item news
			// template.
			return getView_news(position, convertView, parent);
		} else if (HelpClass.isEqual(mData.get(position).getChid(), "94070", "94071", "94072", "94073", "94074", "94075")) {
			// These channel ids take the two-item large-image template. Because chid is tested
			// before mTypeID, the channel wins over the adapter type.
			return getView_large(position, convertView, parent);
		} else {
			// Items outside both channel lists fall back on the adapter type: ID_2 gives one item
			// per row, while ID_1 and every other value give two.
			if (TypeConstant.ID_2.equals(mTypeID)) {
				return getView2(position, convertView, parent);
			} else if (TypeConstant.ID_1.equals(mTypeID)) {
				return getView1(position, convertView, parent);
			}
			return getView0(position, convertView, parent);
		}
	}

	// 按640的设计宽度换算为屏幕宽度
	private int lengthConvert(int length) {
		// Multiplies before dividing so integer division drops only the fraction: with sWidth
		// 1080, a design length of 217 becomes 1080 * 217 / 640 = 366.
		return StaticConstant.sWidth * length / 640;
	}

	private void setParams(View v, int w, int h) {
		// Only values above 1 are scaled; FILL_PARENT (-1), WRAP_CONTENT (-2), 0 and 1 pass
		// through unchanged, which lets callers collapse a view by passing 0. The view must
		// already have layout params, or the field writes throw a NullPointerException.
		LayoutParams lp = v.getLayoutParams();
		lp.width = w > 1 ? lengthConvert(w) : w;
		lp.height = h > 1 ? lengthConvert(h) : h;
		v.setLayoutParams(lp);
	}
	
	// 大图模板
	private View getView_large(int position, View convertView,
			ViewGroup parent) {

		// Holds the views of both halves of a large-image row; fields ending in 1 belong to the
		// right-hand item.
		class HolderView_large {
			public XImageView imageViewList;
			public LinearLayout llFather;
			public TextView title;
			public RelativeLayout rLayout;
			public TextView price;
			public TextView price1;
			public TextView price2;
			public TextView money;
			public TextView count;
			public XImageView imageViewList1;
			public LinearLayout llFather1;
			public TextView title1;
			public RelativeLayout rLayout1;
			public TextView price21;
			public TextView money1;
			public TextView count1;
		}
		
		HolderView_large holderView = null;

		// Inflation, lookups, padding and sizing run only for a new row. A recycled row takes the
		// holder from its tag, so values set in this branch carry over to every later bind.
		if (convertView == null) {
			// 1. 构造容器
			holderView = new HolderView_large();
			// 2. 获得item的布局
			convertView = View.inflate(mContext, R.layout.group_0_large, null);
			// 3. 查找控件
			holderView.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holderView.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holderView.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holderView.title1 = (TextView) convertView
					.findViewById(R.id.item_title1);
			holderView.count = (TextView) convertView
					.findViewById(R.id.item_count);
			holderView.count1 = (TextView) convertView
					.findViewById(R.id.item_count1); 
			holderView.price = (TextView) convertView
					.findViewById(R.id.price);
			holderView.price1 = (TextView) convertView
					.findViewById(R.id.price1);
			holderView.price2 = (TextView) convertView
					.findViewById(R.id.price2);
			holderView.price21 = (TextView) convertView
					.findViewById(R.id.price21); 
			holderView.money = (TextView) convertView.findViewById(R.id.money_icon);
			holderView.money1 = (TextView) convertView.findViewById(R.id.money_icon1);
			holderView.rLayout = (RelativeLayout) convertView.findViewById(R.id.image_container);
			holderView.rLayout1 = (RelativeLayout) convertView.findViewById(R.id.image_container1);
			// 4.设置padding等相关信息
			// 4.1 ll_father
			LinearLayout ll_father = (LinearLayout) convertView.findViewById(R.id.ll);
			// This helper takes top, bottom, left, right, so the left cell gets 15 top, 0 bottom,
			// 20 left and 10 right design units. The right cell below mirrors it with 10 left and
			// 20 right.
			setPadding(ll_father, 15, 0, 20, 10);
				
			ll_father = (LinearLayout) convertView.findViewById(R.id.ll1);
			setPadding(ll_father, 15, 0, 10, 20);
			
			// 4.2 title及其相关内容
			setParams(holderView.rLayout, LayoutParams.FILL_PARENT, 217);

			// Each image container fills its width and is 217 design units tall, about 366 px on a
			// 1080-wide screen. The images get the same height, and the cover strips below get 8.
			setParams(holderView.rLayout1, LayoutParams.FILL_PARENT, 217);
			
			setParams(holderView.imageViewList, LayoutParams.FILL_PARENT, 217);
			
			setParams(holderView.imageViewList1, LayoutParams.FILL_PARENT, 217);
			setParams(convertView.findViewById(R.id.item_cover),
					LayoutParams.FILL_PARENT, 8);
			setParams(convertView.findViewById(R.id.item_cover1),
					LayoutParams.FILL_PARENT, 8);
			
			// 5. 绑定到View中
			convertView.setTag(holderView);
		} else {
			// 6. 已经存在，直接获得
			holderView = (HolderView_large) convertView.getTag();
		}
		
		// Row position p shows items 2p and 2p + 1, matching the halved count from getCount.
		int index = position * 2;
		try {
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.ll);
			// A recycled row may have had this half hidden by the catch below, so the half is made
			// visible again before binding.
			ll1.setVisibility(View.VISIBLE);
			// Both bitmaps are cleared so that a recycled row does not keep showing the earlier
			// items' images until setImageURL replaces them.
			holderView.imageViewList.setImageBitmap(null);
			holderView.imageViewList1.setImageBitmap(null);

			holderView.title.setText(mData.get(index).getTitle());
			String image_url = mData.get(index).getLogo();
			String Price = mData.get(index).getPrice2();//Price当前价格
			String Price2 = mData.get(index).getPrice1();//Price2原价
	        
			// Only a null current price skips this block. A value of "0.0" means no quote, so the
			// placeholder text is shown and the currency icon is hidden; any other value is shown
			// as is next to the icon.
			if (Price != null && !Price.equals(null)) {
				holderView.price.setVisibility(View.VISIBLE);
				
				if("0.0".equals(Price)){
					holderView.price.setText("暂无报价");
					holderView.money.setVisibility(View.INVISIBLE);
				}else{
					holderView.money.setVisibility(View.VISIBLE);
					holderView.price.setText(Price);
				}
				
			}
			
			// An original price of "0.0" hides the label. Any other value gets "元" appended and a
			// strike-through, so "99.0" shows as a struck "99.0元". setFlags replaces every paint
			// flag, which is why anti-aliasing is set again right after.
			if (Price2 != null && !Price2.equals(null)) {
				holderView.price2.setVisibility(View.VISIBLE);
				if("0.0".equals(Price2)){
					holderView.price2.setVisibility(View.INVISIBLE);
				}else{
					holderView.price2.setText(Price2 + "元");
					holderView.price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//此句代码有删除线。
					holderView.price2.getPaint().setAntiAlias(true);// 抗锯齿
				}
			}
			
			// A null sale count is shown as "已售0".
			holderView.count.setText("已售"
					+ (mData.get(index).getNumsale() == null ? "0" : mData
							.get(index).getNumsale()));

			
			holderView.imageViewList.setImageURL(image_url, true);
			// The tag is the absolute item index, which onClick uses directly against mData.
			holderView.imageViewList.setTag(index);
			holderView.imageViewList.setOnClickListener(this);					

		} catch (Exception e) {
			// Any exception while binding the left item hides this half with INVISIBLE, so it
			// keeps its space and the right cell does not shift.
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.ll);
			ll1.setVisibility(View.INVISIBLE);			
		}
		
		try {
			// Same steps as above for the right-hand item at index + 1. When the item count
			// is odd, the last row reaches this catch and its right half is hidden.
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
			ll1.setVisibility(View.VISIBLE);
			
			holderView.title1.setText(mData.get(index + 1).getTitle());
			String image_url = mData.get(index + 1).getLogo();
			String Price = mData.get(index + 1).getPrice2();//Price当前价格
			String Price2 = mData.get(index + 1).getPrice1();//Price2原价
			
			if (Price != null && !Price.equals(null)) {
				holderView.price1.setVisibility(View.VISIBLE);
				
				if("0.0".equals(Price)){
					holderView.price1.setText("暂无报价");
					holderView.money1.setVisibility(View.INVISIBLE);
				}else{	
					holderView.money1.setVisibility(View.VISIBLE);
					holderView.price1.setText(Price);					
				}
			}
			if (Price2 != null && !Price2.equals(null)) {
				holderView.price21.setVisibility(View.VISIBLE);
				if("0.0".equals(Price2)){
					holderView.price21.setVisibility(View.INVISIBLE);
				}else{
					holderView.price21.setText(Price2 + "元");
					holderView.price21.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//此句代码有删除线。
					holderView.price21.getPaint().setAntiAlias(true);// 抗锯齿
				}
			}
			
			holderView.count1.setText("已售"
					+ (mData.get(index + 1).getNumsale() == null ? "0"
							: mData.get(index + 1).getNumsale()));

			holderView.imageViewList1.setImageURL(image_url, true);
			// Integer.valueOf(index) + 1 unboxes, adds and is boxed again, so the tag is the
			// Integer index + 1, the kind of value onClick casts back.
			holderView.imageViewList1.setTag(Integer.valueOf(index) + 1);
			holderView.imageViewList1.setOnClickListener(this);
			
		} catch (Exception e) { // 处理异常
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
			ll1.setVisibility(View.INVISIBLE);
		}
		
	    return convertView;
	}
	/**
	 * 将系统参数关于padding转换
	 * @param v					   控件	
	 * @param sdtop                顶部边缘
	 * @param sdbottom             底部边缘
	 * @param sdleft               左边边缘
	 * @param sdright              右边边缘
	 * */
	private void setPadding(View v, int sdtop, int sdbottom, int sdleft,
			int sdright) {
		// Converts each side from the 640-wide design with lengthConvert, then passes the sides in
		// View.setPadding's left, top, right, bottom order, although this method takes top and
		// bottom first.
		sdleft = lengthConvert(sdleft);
		sdtop = lengthConvert(sdtop);
		sdright = lengthConvert(sdright);
		sdbottom = lengthConvert(sdbottom);
		v.setPadding(sdleft, sdtop, sdright, sdbottom);
	}
	
	// 新闻列表模板
	public View getView_news(int position, View convertView, ViewGroup parent) {

		// Views of a single news-template row, one item per row at the given position.
		class HolderView {
			RelativeLayout rlContent;
			LinearLayout llContent;
			TextView title;
			ImageView img_arrow;
			RelativeLayout rl_img;
			XImageView imageView;
			XImageView imageViewBg;
			TextView date;
		}

		HolderView holderView = null;
		// On creation the image is sized 120 by 120 design units, but every bind below resets it
		// to 160 by 160, or to 0 by 160 when there is no logo.
		if (convertView == null) {

			// 1. 构造容器
			holderView = new HolderView();

			// 2. 获得item的布局
			convertView = View.inflate(mContext, R.layout.news_list_new, null);

			// 3. 查找控件
			holderView.rlContent = (RelativeLayout) convertView
					.findViewById(R.id.llContent);
			holderView.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holderView.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holderView.date = (TextView) convertView
					.findViewById(R.id.news_item_time);
			holderView.img_arrow = (ImageView) convertView
					.findViewById(R.id.news_item_clock);
			ImageView v = (ImageView) convertView.findViewById(R.id.item_line);
			v.setImageResource(tsou.lib.R.drawable.line);

			// 4.设置padding等相关信息
			setParams(holderView.imageView, 120, 120);
			UIResize.setRelativeResizeUINew3(holderView.rlContent, 640, 120);
			holderView.title.setTextColor(Color.BLACK);

			// 5. 绑定到View中
			convertView.setTag(holderView);
		} else {
			// 6. 已经存在，直接获得
			holderView = (HolderView) convertView.getTag();
		}
		
		int width = 160;
		int height = 160;
		
		// Single-line mode is turned off but the text is capped at one line; this is reapplied on
		// every bind, for new and recycled rows alike.
		holderView.title.setSingleLine(false);
		holderView.title.setMaxLines(1);
		
		holderView.date.setSingleLine(false);
		holderView.date.setMaxLines(1);
		
		// The date field shows the current price with a unit chosen by chid: "元/位" by default,
		// "元/月" for 94108, and plain "元" for 94109 to 94112. The later setText calls override the
		// default when isEqual matches.
		holderView.date.setText(mData.get(position).getPrice2() + "元/位");
		if (HelpClass.isEqual(mData.get(position).getChid(), "94108")) {
			holderView.date.setText(mData.get(position).getPrice2() + "元/月");
		}
		if (HelpClass.isEqual(mData.get(position).getChid(), "94109", "94110",
				"94111", "94112")) {
			holderView.date.setText(mData.get(position).getPrice2() + "元");
		}
		setParams(holderView.imageView, width, height);

		holderView.imageView.setImageBitmap(null);
		holderView.title.setText(mData.get(position).getTitle());

		// A logo of "0.gif" collapses the image to width 0, because setParams leaves 0 unscaled.
		// Any other logo is loaded and sized 160 by 160 design units, about 270 px on a 1080-wide
		// screen.
		if (!mData.get(position).getLogo().equals("0.gif")
				&& !mData.get(position).getLogo().equals(null)) {
			holderView.imageView.setImageURL(mData.get(position).getLogo());
			setParams(holderView.imageView, width, height);
		} else {
			setParams(holderView.imageView, 0, height);
		}
		return convertView;
	}

	private View getView0(int position, View convertView, ViewGroup parent) {
		// chid comes from the item at the row position, not at index, and here it only decides
		// whether sale counts are shown.
		String chid = mData.get(position).getChid();
		HolderView0 holderView = null;
		if (convertView == null) {
			// 1. 构造容器
			holderView = new HolderView0();
			// 2. 获得item的布局
			convertView = View.inflate(mContext, R.layout.pro_0_item, null);
			// 3. 查找控件
			holderView.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holderView.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holderView.imageViewListBg = (XImageView) convertView
					.findViewById(R.id.imageViewListBg);
			holderView.imageViewListBg1 = (XImageView) convertView
					.findViewById(R.id.imageViewListBg1);
			holderView.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holderView.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			holderView.price = (TextView) convertView.findViewById(R.id.price);
			holderView.price1 = (TextView) convertView
					.findViewById(R.id.price1);
			holderView.pro_sale = (TextView) convertView
					.findViewById(R.id.pro_sale);
			holderView.pro_sale1 = (TextView) convertView
					.findViewById(R.id.pro_sale1);
			holderView.pro_state = (ImageView) convertView
					.findViewById(R.id.pro_state);
			holderView.pro_state1 = (ImageView) convertView
					.findViewById(R.id.pro_state1);
			setParams(holderView.pro_state, 40, 40);
			setParams(holderView.pro_state1, 40, 40);
			// 5. 绑定到View中
			convertView.setTag(holderView);
		} else {// 6. 已经存在，直接获得
			holderView = (HolderView0) convertView.getTag();
		}
		// Clears both images before rebinding; a failure is only logged, so binding continues.
		try {
			holderView.imageViewList.setImageBitmap(null);
			holderView.imageViewList1.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int index = position * 2;

		try {
			// The parents of both titles are set visible again, since a recycled row may have
			// hidden one of them.
			View p = (View) holderView.textViewList.getParent();
			p.setVisibility(View.VISIBLE);

			View p1 = (View) holderView.textViewList1.getParent();
			p1.setVisibility(View.VISIBLE);

			// Hot wins over new: an item with both flags set to "1" shows only the hot badge, and
			// an item with neither flag has its badge set to GONE. Any exception, such as index +
			// 1 past the end on the last row of an odd count, ends this block quietly.
			if (mData.get(index).getIsHot().equals("1")) {
				holderView.pro_state.setVisibility(View.VISIBLE);
				holderView.pro_state.setImageResource(R.drawable.pro_hot);
			} else if (mData.get(index).getIsNew().equals("1")) {
				holderView.pro_state.setVisibility(View.VISIBLE);
				holderView.pro_state.setImageResource(R.drawable.pro_new);
			} else {
				holderView.pro_state.setVisibility(View.GONE);
			}
			
			if (mData.get(index + 1).getIsHot().equals("1")) {
				holderView.pro_state1.setVisibility(View.VISIBLE);
				holderView.pro_state1.setImageResource(R.drawable.pro_hot);
			} else if (mData.get(index + 1).getIsNew().equals("1")) {
				holderView.pro_state1.setVisibility(View.VISIBLE);
				holderView.pro_state1.setImageResource(R.drawable.pro_new);
			} else {
				holderView.pro_state1.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}

		try {

			holderView.textViewList.setText(mData.get(index).getTitle());
			String image_url = mData.get(index).getLogo();
			String Price = mData.get(index).getPrice2();

			if (Price != null && !Price.equals(null)) {
				holderView.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					// APP_CID "886" blanks the price in both cases. Otherwise "0.0" shows the
					// no-quote text, and any other value gets a yen sign and a trailing zero, so
					// "12.5" becomes "¥12.50".
					if (TsouConfig.APP_CID.equals("886")) {
						holderView.price.setText("");
					} else {
						holderView.price.setText("暂无报价");
					}
				} else {
					if (TsouConfig.APP_CID.equals("886"))
						holderView.price.setText("");
					else
						holderView.price.setText("¥" + Price + "0");
				}
			}

			// Sale labels for both cells appear only for chid 72201 and are GONE otherwise, though
			// their text is still set below.
			if (HelpClass.isEqual(chid, "72201")) {
				holderView.pro_sale.setVisibility(View.VISIBLE);
				holderView.pro_sale1.setVisibility(View.VISIBLE);
			} else {
				holderView.pro_sale.setVisibility(View.GONE);
				holderView.pro_sale1.setVisibility(View.GONE);
			}
			// A null sale count is shown as "已售0个".
			if (mData.get(index).getNumsale() != null) {
				holderView.pro_sale.setText("已售"
						+ mData.get(index).getNumsale() + "个");
			} else {
				holderView.pro_sale.setText("已售0个");
			}
			holderView.imageViewList.setImageURL(image_url, false);
			// Both the image and the title carry the absolute index as their tag and send clicks
			// to onClick.
			holderView.imageViewList.setTag(index);
			holderView.imageViewList.setOnClickListener(this);

			holderView.textViewList.setTag(index);
			holderView.textViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				// The inner try swallows a failure to find rl1, so hiding the cell can never break
				// the bind.
				RelativeLayout relativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl1);
				relativeLayout.setVisibility(View.INVISIBLE);// 设置看不到也占位置
			} catch (Exception e2) {
			}

		}

		try {

			holderView.textViewList1
					.setText(mData.get(index + 1).getTitle());
			String Price = mData.get(index + 1).getPrice2();

			if (Price != null && !Price.equals(null)) {
				holderView.price1.setVisibility(View.VISIBLE);

				if ("0.0".equals(Price)) {
					if (TsouConfig.APP_CID.equals("886")) {
						holderView.price1.setText("");
					} else {
						holderView.price1.setText("暂无报价");
					}
				} else {
					if (TsouConfig.APP_CID.equals("886")) {
						holderView.price1.setText("");
					} else {
						holderView.price1.setText("¥" + Price + "0");
					}
				}
			}

			if (mData.get(index + 1).getNumsale() != null) {
				holderView.pro_sale1.setText("已售"
						+ mData.get(index + 1).getNumsale() + "个");
			} else {
				holderView.pro_sale1.setText("已售0个");
			}

			String image_url1 = mData.get(index + 1).getLogo();
			holderView.imageViewList1.setImageURL(image_url1, false);
			holderView.imageViewList1.setTag(index + 1);
			holderView.imageViewList1.setOnClickListener(this);

			holderView.textViewList1.setTag(index + 1);
			holderView.textViewList1.setOnClickListener(this);
		} catch (Exception e) { // 处理异常
			try {
				RelativeLayout relativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl2);
				// Hides the right cell when there is no item at index + 1, which happens on
				// the last row of an odd count.
				relativeLayout.setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}

		}

		try {
			if (TypeConstant.ID_1.equals(mTypeID)) {
				if (TypeConstant.IMAGE.equals(mType)) {
					holderView.textViewList1.setVisibility(View.GONE);
					holderView.textViewList.setVisibility(View.GONE);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			// The design sizes are passed to UIResize on every bind: 293 by 293 for the images,
			// and 295 by 432 for the backgrounds and both cells. Each cell also gets 1 px of
			// padding.
			UIResize.setRelativeResizeUINew3(holderView.imageViewList, 293, 293);
			UIResize.setRelativeResizeUINew3(holderView.imageViewList1, 293,
					293);

			UIResize.setRelativeResizeUINew3(holderView.imageViewListBg, 295,
					432);
			UIResize.setRelativeResizeUINew3(holderView.imageViewListBg1, 295,
					432);
			UIResize.setLinearResizeUINew3(
					convertView.findViewById(R.id.rl1), 295,
					432);
			UIResize.setLinearResizeUINew3(
					convertView.findViewById(R.id.rl2), 295,
					432);

			((RelativeLayout) convertView.findViewById(R.id.rl1)).setPadding(1,
					1, 1, 1);
			((RelativeLayout) convertView.findViewById(R.id.rl2)).setPadding(1,
					1, 1, 1);
			// 设置控件大小
			RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) holderView.textViewList.getLayoutParams();
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holderView.textViewList1.getLayoutParams();
			
			// Both titles get the width that AdapterUtils computes for 293 at
			// AppStart.scaleRate_W. Any failure in this sizing block is ignored.
			lp2.width = lp4.width = (int) AdapterUtils.getImageWidth(
					AppStart.scaleRate_W, 293);

		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * Views of a two-cell product row for getView0; fields ending in 1 belong to the right cell.
	 */
	class HolderView0 {
		public XImageView imageViewList;
		public LinearLayout llFather;
		public TextView textViewList;
		public TextView price;
		public XImageView imageViewListBg;
		public XImageView imageViewList1;
		public LinearLayout llFather1;
		public TextView textViewList1;
		public TextView price1;
		public XImageView imageViewListBg1;
		public TextView pro_sale;
		public ImageView pro_state;
		public TextView pro_sale1;
		public ImageView pro_state1;
	}

	public View getView1(int position, View convertView, ViewGroup parent) {
		HolderView11 holderView = null;
		if (convertView == null) {

			// 1. 构造容器
			holderView = new HolderView11();

			// 2. 获得item的布局
			convertView = View.inflate(mContext, R.layout.multi_item3, null);

			// 3. 查找控件
			holderView.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holderView.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holderView.imageViewBg = (XImageView) convertView.findViewById(R.id.news_item_image_bg);
			holderView.text_price1 = (TextView) convertView.findViewById(R.id.text_price1);
			holderView.text_price2 = (TextView) convertView.findViewById(R.id.text_price2);
			holderView.groupSale = (TextView) convertView.findViewById(R.id.groupSale);
			holderView.ll_gallery2 = (RelativeLayout) convertView.findViewById(R.id.ll_gallery2);
			holderView.frame = (FrameLayout) convertView.findViewById(tsou.lib.R.id.frame);
			
			LayoutParams lp1 = holderView.ll_gallery2.getLayoutParams();
			// Cell widths are half the screen minus 30 px, computed in pixels from sWidth rather
			// than through lengthConvert. With sWidth 720, the gallery, background and image are
			// 330 wide, the image is 720 * 3 / 8 = 270 tall, and the title is 320 wide.
			lp1.width = StaticConstant.sWidth / 2 - 30;
			holderView.ll_gallery2.setLayoutParams(lp1);
			
			LayoutParams lpl = holderView.imageViewBg.getLayoutParams();
			lpl.width = StaticConstant.sWidth / 2 - 30;
			holderView.imageViewBg.setLayoutParams(lpl);
			LayoutParams lp = holderView.imageView.getLayoutParams();
			lp.width = StaticConstant.sWidth / 2 - 30;
			lp.height = StaticConstant.sWidth * 3 / 8;
			holderView.imageView.setLayoutParams(lp);
			LayoutParams lp2 = holderView.title.getLayoutParams();
			lp2.width = StaticConstant.sWidth / 2 - 40;
			holderView.title.setLayoutParams(lp2);

			// The right cell repeats the same lookups and sizes; its frame is found by
			// R.id.frame1, while the left one uses tsou.lib.R.id.frame.
			holderView.title1 = (TextView) convertView.findViewById(R.id.news_item_title1);
			holderView.imageView1 = (XImageView) convertView.findViewById(R.id.news_item_image1);
			holderView.imageViewBg1 = (XImageView) convertView.findViewById(R.id.news_item_image_bg1);
			holderView.text_price11 = (TextView) convertView.findViewById(R.id.text_price11);
			holderView.text_price21 = (TextView) convertView.findViewById(R.id.text_price21);
			holderView.groupSale1 = (TextView) convertView.findViewById(R.id.groupSale1);
			holderView.ll_gallery21 = (RelativeLayout) convertView.findViewById(R.id.ll_gallery21);
			holderView.frame1 = (FrameLayout) convertView.findViewById(R.id.frame1);

			LayoutParams lp11 = holderView.ll_gallery21.getLayoutParams();
			lp11.width = StaticConstant.sWidth / 2 - 30;
			holderView.ll_gallery21.setLayoutParams(lp11);
			
			LayoutParams lpll = holderView.imageViewBg1.getLayoutParams();
			lpll.width = StaticConstant.sWidth / 2 - 30;
			holderView.imageViewBg1.setLayoutParams(lpll);
			
			LayoutParams lp3 = holderView.imageView1.getLayoutParams();
			lp3.width = StaticConstant.sWidth / 2 - 30;
			lp3.height = StaticConstant.sWidth * 3 / 8;
			holderView.imageView1.setLayoutParams(lp3);
			LayoutParams lp22 = holderView.title1.getLayoutParams();
			lp22.width = StaticConstant.sWidth / 2 - 40;
			holderView.title1.setLayoutParams(lp22);

			// 5. 绑定到View中
			convertView.setTag(holderView);
		} else {
			// 6. 已经存在，直接获得
			holderView = (HolderView11) convertView.getTag();
		}

		// index is the left item of the pair. The left item is bound outside any try, so only the
		// right cell is hidden when the data runs out.
		int index = position * 2;

		// A logo of "0.gif" removes the image and sets its width to 0; a logo gives the width back.
		if (mData.get(index).getLogo().equals("0.gif")) {
			holderView.imageView.setVisibility(View.GONE);
			holderView.imageView.getLayoutParams().width = 0;
		} else {
			holderView.imageView.setVisibility(View.VISIBLE);
			holderView.imageView.getLayoutParams().width = StaticConstant.sWidth / 2 - 30;
			holderView.imageView.setBackgroundURL(mData.get(index).getLogo());
		}

		// An empty or null title leaves whatever text the view already holds.
		if (!TextUtils.isEmpty(mData.get(index).getTitle()))
			holderView.title.setText(mData.get(index).getTitle());

		// A click anywhere on the left frame reports the left item's index.
		holderView.frame.setTag(index);
		holderView.frame.setOnClickListener(this);

		TextPaint tp = holderView.text_price1.getPaint();
		tp.setAntiAlias(true);
		// STRIKE_THRU_TEXT_FLAG is combined with ANTI_ALIAS_FLAG because setFlags replaces all
		// flags. text_price1 is the struck price from getPrice1 in 元, and text_price2 is getPrice2
		// after a yen sign.
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		holderView.text_price1.setText(mData.get(index).getPrice1() + "元");
		holderView.text_price2.setText("\u00A5" + mData.get(index).getPrice2());
		// A null sale count is shown as "已售 0个".
		if (mData.get(index).getNumsale() == null) {
			holderView.groupSale.setText("已售 0个");
		} else {
			holderView.groupSale.setText("已售 " + mData.get(index).getNumsale() + "个");
		}

		// Failures for the second item, including an index past the end of mData, hide the right
		// cell here.
		try {

			// The right frame is shown again first, since an earlier bind of this recycled row may
			// have hidden it in the catch.
			holderView.frame1.setVisibility(View.VISIBLE);
			if (mData.get(index + 1).getLogo().equals("0.gif")) {
				holderView.imageView1.setVisibility(View.GONE);
				holderView.imageView1.getLayoutParams().width = 0;
			} else {
				holderView.imageView1.setVisibility(View.VISIBLE);
				holderView.imageView1.getLayoutParams().width = StaticConstant.sWidth / 2 - 30;
				holderView.imageView1.setBackgroundURL(mData.get(index + 1).getLogo());
			}

			if (!TextUtils.isEmpty(mData.get(index + 1).getTitle()))
				holderView.title1.setText(mData.get(index + 1).getTitle());

			holderView.frame1.setTag(index + 1);
			holderView.frame1.setOnClickListener(this);

			TextPaint tp1 = holderView.text_price11.getPaint();
			tp1.setAntiAlias(true);
			tp1.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			holderView.text_price11.setText(mData.get(index + 1).getPrice1() + "元");
			holderView.text_price21.setText("\u00A5" + mData.get(index + 1).getPrice2());
			if (mData.get(index + 1).getNumsale() == null) {
				holderView.groupSale1.setText("已售 0个");
			} else {
				holderView.groupSale1.setText("已售 " + mData.get(index + 1).getNumsale() + "个");
			}
		} catch (Exception e) { 
			holderView.frame1.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Views for both cells of a getView1 row; fields ending in 1 belong to the right cell.
	 */
	class HolderView11 {
		TextView title;
		ImageView img_arrow;
		RelativeLayout rl_img;
		XImageView imageView;
		XImageView imageViewBg;
		LinearLayout llContent;
		TextView groupSale;
		TextView text_price1;
		TextView text_price2;
		RelativeLayout ll_gallery2;
		TextView title1;
		XImageView imageView1;
		XImageView imageViewBg1;
		TextView groupSale1;
		TextView text_price11;
		TextView text_price21;
		RelativeLayout ll_gallery21;

		FrameLayout frame;
		FrameLayout frame1;
	}

	public View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2 holderView;
		if (convertView == null) {
			holderView = new HolderView2();
			convertView = View.inflate(mContext, R.layout.pro_2_item, null);
			holderView.proLogo = (XImageView) convertView
					.findViewById(R.id.ivLogo);
			MarginLayoutParams mlp = (MarginLayoutParams) holderView.proLogo
					.getLayoutParams();
			// The aspect ratio comes from the height and width declared in pro_2_item. The logo
			// then spans the screen minus its margins and keeps that ratio, so a 300 by 150
			// declaration with 10 px margins on a 720 screen becomes 700 by 350.
			float scaleResize = mlp.height * 1.0f / mlp.width;
			mlp.width = StaticConstant.sWidth - mlp.leftMargin - mlp.rightMargin;
			mlp.height = (int) (mlp.width * scaleResize);

			holderView.proTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holderView.proPrice = (TextView) convertView
					.findViewById(R.id.tvPrice);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView2) convertView.getTag();
		}

		// The position is stored on the row under the R.id.proLogo key, separate from the holder
		// kept in the plain tag. No click listener is attached in this method.
		convertView.setTag(R.id.proLogo, position);
		ImageListBean item = mData.get(position);
		holderView.proLogo.setImageURL(item.getLogo());
		holderView.proTitle.setText(item.getTitle());
		// The price is shown as the raw getPrice2 string, with no unit and no placeholder for
		// "0.0".
		holderView.proPrice.setText(item.getPrice2());

		return convertView;
	}

	/**
	 * Views of a one-item product row for getView2.
	 */
	class HolderView2 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
	}

	class HolderView1 {
		public XImageView proLogo;
		public TextView proTitle;
		public TextView proPrice;
		public ImageView proArrow;
	}

	@Override
	public void onClick(View v) {
		// Both branches read the Integer tag set by the bind methods, an absolute index into
		// mData, so paired rows need no position * 2 conversion. A null or non-Integer tag throws
		// here.
		int position = 0;
		if (TypeConstant.ID_1.equals(mTypeID)) {
			position = (Integer) v.getTag();
		} else {
			position = (Integer) v.getTag();
		}

		ImageListBean bean = mData.get(position);
		// APP_CID 205 and 1227 open the generic content screen with the bean. Every other value
		// opens the product content screen with the item's iid, an empty string and the bean
		// passed twice.
		if(TsouConfig.APP_CID.equals("205") || TsouConfig.APP_CID.equals("1227")){
			new Skip(mContext).skipToContentActivity(mType,mTypeID,bean);
		}else{
			new Skip(mContext).skipToProductContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
		}
	}

}
