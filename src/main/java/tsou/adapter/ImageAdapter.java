/*
 * Binds a list of ImageListBean items to list rows, picking one of several row layouts from
 * mTypeID and, for a fixed set of channel ids, from the item's chid. getCount turns the item count
 * into a row count: one item per row, or two or three items packed into each row. getView first
 * stores the row's chid in a field, then hands off to a layout-specific builder. Each builder
 * inflates its layout once, sizes views from 640-wide design units, keeps the views in a holder
 * tag, and then fills them from mData. In the multi-item layouts each image stores its item index
 * as its tag, and onClick uses that index to open the matching content screen.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 图片加载通用适配器
 */
public class ImageAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {
	
	/**当前条目的栏目id*/
	private String chid;
	/**
	 * Written only through setShowType; getCount sets it to 1 whenever the type is ID_400.
	 */
	private int mShowType;
	
	public ImageAdapter(Context context) {
		super(context);
	}
	@Override
	public int getCount() {
		// Returns the number of list rows, not items: single-item layouts use the item count, the
		// three-per-row layout rounds size/3 up, and every unlisted type rounds size/2 up.
		int count = 0;
		if(TypeConstant.ID_0.equals(mTypeID)||TypeConstant.ID_11.equals(mTypeID)){
			count = mData.size();
		}else if(TypeConstant.ID_400.equals(mTypeID)){
			// Side effect of counting: each getCount call for type ID_400 resets the show type to
			// 1.
			setShowType(1);
			count = mData.size();
		}else{
			if(TypeConstant.ID_3.equals(mTypeID)){
				// Rounds up so a partial last row is kept, e.g. 7 items give 7/3 = 2 plus 1 = 3
				// rows.
				count = mData.size() % 3 == 0? mData.size() / 3 : mData.size() / 3 + 1;
			}else if(TypeConstant.ID_10.equals(mTypeID)){
				count = mData.size();
			}else if(TypeConstant.ID_11.equals(mTypeID)){
				count = mData.size();
			}else if(TypeConstant.ID_2.equals(mTypeID)){
				count = mData.size();
			}else{
				// Two items per row rounded up, e.g. 5 items give 5/2 = 2 plus 1 = 3 rows, the
				// last with one cell.
				count = mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
			}
		}
		return count;
	}
	
	/**
	 * Returns the adapter itself so the call can be chained.
	 */
	public ImageAdapter setShowType(int showType){
		mShowType = showType;
		return ImageAdapter.this;
	}
	@Override
	public boolean isNeedOnItemClick() {
		// True only for ID_0 and ID_2, whose rows hold one item each; the other layouts that
		// handle clicks do it through onClick on each image instead of the list's item click.
		boolean need = true;
		if(TypeConstant.ID_0.equals(mTypeID)||TypeConstant.ID_2.equals(mTypeID)){
			need = true;//返回true,让listview的点击事件有效
		}else if(TypeConstant.ID_1.equals(mTypeID)){
			need = false;
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			need = false;
		}else{
			need = false;
		}
		return 	need;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The chid field must be set here before dispatch, because getViewOther reads it to choose
		// image proportions.
		chid = mData.get(position).getChid();
		// These channel ids always use the two-per-row logo layout, whatever mTypeID is.
		if(chid.equals("103113")||chid.equals("103114")||chid.equals("103115")||chid.equals("103116")||chid.equals("103117")||chid.equals("114521")||chid.equals("118437")||chid.equals("118438")){
			return getView_logo(position, convertView, parent);
		}
		// ID_0 and ID_400 share the same single-row news layout; any type not matched here falls
		// through to the two-per-row layout.
		if(TypeConstant.ID_0.equals(mTypeID)||TypeConstant.ID_400.equals(mTypeID)){
			return getView0(position, convertView, parent);
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			return getView3(position, convertView, parent);
		}else if(TypeConstant.ID_10.equals(mTypeID) ){
			return getView10(position, convertView, parent);
		}else if(TypeConstant.ID_11.equals(mTypeID) ){
			return getView11(position, convertView, parent);
		}else if(TypeConstant.ID_2.equals(mTypeID) ){
			return getView2(position, convertView, parent);
		}
		return getViewOther(position, convertView, parent);
	}
	
	/**
	 * Single news row with title and trimmed time; the image shows only the default drawable and
	 * is never loaded from a URL.
	 */
	private View getView11(int position, View convertView, ViewGroup parent) {
		HolderView_11_new holder;
		// Views are looked up and sized only when a new row is inflated; recycled rows reuse the
		// holder saved in the tag.
		if(convertView == null){
			holder = new HolderView_11_new();
			convertView = View.inflate(mContext, R.layout.news_list_new, null);
			holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);
			ImageView item_line = (ImageView) convertView.findViewById(R.id.item_line);
			item_line.setImageResource(tsou.lib.R.drawable.line);
			holder.img_arrow.setVisibility(View.VISIBLE);
			holder.imageView.setImageResource(R.drawable.news_default2);
			// 120 design units on a 640 base, e.g. 120 px square on a 640 px wide screen.
			setParams(holder.imageView, 120, 120);
			// Scales the row container from a 640 by 120 design size.
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
			holder.title.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		}else{
			holder = (HolderView_11_new) convertView.getTag();
		}
		holder.title.setText(mData.get(position).getTitle());
		String regtime = mData.get(position).getRegtime();
		// Drops the last two characters of regtime, so a 10-character value shows its first 8; a
		// value shorter than 2 characters throws and a null one fails with NullPointerException.
		String newTime = regtime.substring(0, regtime.length()-2);
		holder.date.setText(newTime);

		return convertView;
	}
	
	/**
	 * Image-and-title row whose title is given half the screen width and whose image opens the
	 * item through onClick.
	 */
	private View getView11_old(int position, View convertView, ViewGroup parent) {
		HolderView11 holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.image_list_item_11, null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			// Sets the width on the inflated params object directly without calling
			// setLayoutParams.
			params.width = StaticConstant.sWidth / 2;
			convertView.setTag(holder);
		}else{
			holder = (HolderView11) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		
		return convertView;
	}

	/**
	 * One wide image per row with a title below; the image is clickable through onClick.
	 */
	private View getView10(int position, View convertView, ViewGroup parent) {
		HolderView10 holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.image_list_item_10, null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			// Image is 95% of screen width and half as tall, e.g. 640 gives 608 by 304.
			params.width = (int) (StaticConstant.sWidth * 0.95);
			params.height = params.width/2;
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			convertView.setTag(holder);
		}else{
			holder = (HolderView10) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		
		return convertView;
	}
	
	/**
	 * 两个/行
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		// Builds a row of two items: position p shows items 2p and 2p+1, and a missing right item
		// hides its cell.
		HolderView holder;
		if(convertView == null){
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			setParams(holder.imageViewList, 287, 220);
			setParams(holder.imageViewList1, 287, 220);
			// Square cells for this channel, set only at inflation, so a recycled row keeps
			// whatever size it was inflated with.
			if(chid.equals("109774")){
				setParams(holder.imageViewList, 287, 287);
				setParams(holder.imageViewList1, 287, 287);
			}
			
			// Left and right padding of 3 and 2 design units gives a small gap between the two
			// cells.
			holder.imageViewList.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
			holder.imageViewList1.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
			holder.textViewList = (TextView)convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView)convertView.findViewById(R.id.textViewList1);
			holder.frame = (FrameLayout)convertView.findViewById(tsou.lib.R.id.frame);
			holder.frame1 = (FrameLayout)convertView.findViewById(R.id.frame1);
			
			// WRAP_CONTENT is negative, so setParams passes it through and only the width is
			// scaled.
			setParams(holder.textViewList, 290, LinearLayout.LayoutParams.WRAP_CONTENT);
			setParams(holder.textViewList1, 290, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		// Maps the row to its first item, e.g. row 2 starts at item 4.
		int index = position * 2;
		// Clears bitmaps left by a recycled row before the new images load.
		holder.imageViewList.setImageBitmap(null);
		holder.imageViewList1.setImageBitmap(null);
		// Any exception in this block, such as index past the end of mData, hides the whole left
		// cell through the title's parent.
		try {
			((View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(index).getTitle());
			String image_url = mData.get(index).getLogo();
			
			String Price = mData.get(index).getPrice2();
			// A null price hides the price view but keeps its space, because INVISIBLE is used
			// rather than GONE.
			if(Price != null && !Price.equals(null)){
				holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the placeholder text instead of a currency
				// amount. A null price hides the view.
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥"+Price);
				}
			}else{
				holder.price.setVisibility(View.INVISIBLE);
			}
			
			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(index);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			// The nested catch ignores a failure while hiding, so the right cell is still
			// processed.
			try {
				((View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		// With 5 items, row 2 has index 4; mData.get(5) throws, so the right cell becomes
		// INVISIBLE and the row shows one item.
		try {
			((View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(index + 1).getTitle());
			String Price1 = mData.get(index + 1).getPrice2();
			if(Price1 != null && !Price1.equals(null)){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥"+Price1);
				}
			}else{
				holder.price1.setVisibility(View.INVISIBLE);
			}
			
			String image_url1 = mData.get(index + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			// The tag holds the item index, not the row, which is what onClick reads back.
			holder.imageViewList1.setTag(index + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		return convertView;
	}

	/**
	 * Scales a design length from a 640-wide base to the screen, multiplying before dividing, e.g.
	 * 287 on a 1080 px screen gives 1080*287/640 = 484.
	 */
	private int lengthConvert(int length){
		return (StaticConstant.sWidth * length / 640);
	}
	/**
	 * Needs the view to already have layout params, which inflation provides, and applies the new
	 * size through setLayoutParams.
	 */
	private void setParams(View view , int width , int height){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only positive values are scaled; 0 and negative constants such as WRAP_CONTENT are kept
		// as they are, so 0 collapses the view.
		params.width = width>0?lengthConvert(width):width;
		params.height = height>0?lengthConvert(height):height;
		view.setLayoutParams(params);
	}
	/**
	 * Two logo cells per row with the same index mapping and error hiding as getViewOther, but
	 * with a framed background layout.
	 */
	private View getView_logo(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if(convertView == null){
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_logo_item, null);
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			holder.textViewList = (TextView)convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView)convertView.findViewById(R.id.textViewList1);
			LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			LinearLayout ll_bg1 = (LinearLayout) convertView.findViewById(R.id.ll_bg1);
			// Backgrounds are 298 by 218 design units, holding a 291 by 145 image and a 291 by 65
			// title.
			setParams(ll_bg, 298, 218);
			setParams(ll_bg1, 298, 218);
			setParams(holder.imageViewList, 291, 145);
			setParams(holder.imageViewList1,291,145);
			setParams(holder.textViewList, 291, 65);
			setParams(holder.textViewList1, 291, 65);
			
			ll_bg.setPadding(lengthConvert(4), 0, lengthConvert(4), lengthConvert(6));
			ll_bg1.setPadding(lengthConvert(4), 0, lengthConvert(4), lengthConvert(6));
			holder.frame = (FrameLayout)convertView.findViewById(tsou.lib.R.id.frame);
			holder.frame1 = (FrameLayout)convertView.findViewById(R.id.frame1);
			
			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			// Replaces the scaled title width with half the screen minus margins, e.g. (640 - 40)
			// / 2 - 4 = 296.
			lp2.width = (StaticConstant.sWidth - 40)/ 2 - 4;
			holder.textViewList.setLayoutParams(lp2);
			// Both titles share this one params object, so changing it for one title also changes
			// the other.
			holder.textViewList1.setLayoutParams(lp2);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		// Row p shows items 2p and 2p+1; unlike getViewOther, existing bitmaps are not cleared
		// first.
		int index = position * 2;
		
		try {
			((View)holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(index).getTitle());
			String image_url = mData.get(index).getLogo();
			String Price = mData.get(index).getPrice2();
			if(Price != null && !Price.equals(null)){
				holder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(Price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥"+Price);
				}
			}else{
				holder.price.setVisibility(View.INVISIBLE);
			}
			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(index);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View)holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		// A missing second item makes mData.get throw, which hides the right cell.
		try {
			((View)holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(index + 1).getTitle());
			String Price1 = mData.get(index + 1).getPrice2();
			if(Price1 != null && !Price1.equals(null)){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(Price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥"+Price1);
				}
			}else{
				holder.price1.setVisibility(View.INVISIBLE);
			}
			String image_url1 = mData.get(index + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(index + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View)holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		return convertView;
	}
	
	/**
	 * Three square images per row with no text; position p shows items 3p to 3p+2.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView3 holder;
		if(convertView == null){
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView)convertView.findViewById(R.id.imageViewList2);
			
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			// Each cell is a third of the screen width and equally tall, e.g. 640 gives 213 by
			// 213.
			lp.width = StaticConstant.sWidth / 3;
			lp.height = StaticConstant.sWidth / 3;
			
			// All three images share one params object.
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			
			convertView.setTag(holder);
		}else{
			holder = (HolderView3) convertView.getTag();
		}
		
		int index = position * 3;
		// The first slot is not guarded, because the rounded-up row count means every row has at
		// least its first item.
		String image_url = mData.get(index).getLogo();
		
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(index);
		holder.imageViewList.setOnClickListener(this);
		
		try {
			
			String image_url1 = mData.get(index + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(index + 1);
			holder.imageViewList1.setOnClickListener(this);
			
		} catch (Exception e) {
			// INVISIBLE rather than GONE keeps the cell's space, so the images that remain stay in
			// their columns.
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		try {
			
			String image_url2 = mData.get(index + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(index + 2);
			holder.imageViewList2.setOnClickListener(this);
			
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	private View getView0(int position, View convertView, ViewGroup parent) {
		HolderView_0 holder;
		// This local chid hides the field and is read from the item at this row.
		String chid = mData.get(position).getChid();
		int width = 120;
		int height = 120;
		if(convertView == null){
			holder = new HolderView_0();
			convertView = View.inflate(mContext, R.layout.news_list_new, null);
			holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);
			ImageView item_line = (ImageView) convertView.findViewById(R.id.item_line);
			item_line.setImageResource(tsou.lib.R.drawable.line);
			setParams(holder.imageView, 120, 120);
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
			holder.title.setTextColor(Color.BLACK);
			convertView.setTag(holder);
			
		}else{
			holder = (HolderView_0) convertView.getTag();
		}
		// The description view is not kept in the holder, so it is looked up on every bind and
		// hidden by default.
		TextView news_item_des = (TextView) convertView.findViewById(R.id.news_item_des);
		news_item_des.setVisibility(View.GONE);
		// For these channels the image grows to 160 units, the title may wrap to two lines and the
		// time view shows the description instead; these line settings are not reset in the other
		// branches, so they stay on a recycled row.
		if(HelpClass.isEqual(chid, "125556","94099","94100","125576")){
			width = 160;
			height = 160;
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.date.setSingleLine(false);
			holder.date.setMaxLines(3);
			holder.date.setText(mData.get(position).getDes());
			news_item_des.setVisibility(View.INVISIBLE);
		}else if (HelpClass.isEqual(chid, "125876","125898")) {
			holder.date.setMaxLines(1);
			holder.date.setText(mData.get(position).getDes());
		}else{
			// Other channels show regtime without its last two characters.
			String regtime = mData.get(position).getRegtime();
			String newTime = regtime.substring(0, regtime.length()-2);
			holder.date.setText(newTime);
		}
		setParams(holder.imageView, width,height);
		holder.imageView.setImageBitmap(null);
		// A logo of "0.gif" or null collapses the image width to 0, so the text uses the full row.
		if("0.gif".equals(mData.get(position).getLogo())||mData.get(position).getLogo()==null){
			setParams(holder.imageView, 0, height);
		}else{
			holder.imageView.setImageURL(mData.get(position).getLogo());
			setParams(holder.imageView, width,height);
		}
		holder.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	/**
	 * Full-width card with a title above a large image and a description below, one item per row.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView2_new holder;
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.company_list_item_2, null);
			holder = new HolderView2_new();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.tvDes = (TextView) convertView.findViewById(R.id.item_des);
			holder.llLayout = (LinearLayout) convertView.findViewById(R.id.item_ll);
			// Title 602 by 61 and image 601 by 300 design units, nearly the whole 640 width.
			setParams(holder.tvTitle, 602, 61);
			setParams(holder.tvDes, 602, LinearLayout.LayoutParams.WRAP_CONTENT);
			setParams(holder.ivLogo, 601, 300);
			holder.llLayout.setPadding(0, lengthConvert(15), 0, lengthConvert(6));
			convertView.setTag(holder);
		}else{
			holder = (HolderView2_new) convertView.getTag();
		}
		// Clears the recycled bitmap so the previous card's image is not shown while the new one
		// loads.
		holder.ivLogo.setImageBitmap(null);
		ImageListBean bean = getItem(position);
		holder.tvTitle.setText(bean.getTitle());
		holder.ivLogo.setImageURL(bean.getLogo());
		holder.tvDes.setText(bean.getDes());
		return convertView;
	}
	
	class HolderView1{
		public XImageView imageViewBg;
		public XImageView imageView;
		RelativeLayout rl_img;
		ImageView img_arrow;
		LinearLayout llContent;
		public TextView title;
		public TextView date;
	}
	class HolderView_0{
		public XImageView imageViewBg;
		public XImageView imageView;
		RelativeLayout rl_img;
		ImageView img_arrow;
		LinearLayout llContent;
		RelativeLayout rlContent;
		public TextView title;
		public TextView date;
	}
	
	class HolderView11{
		XImageView ivLogo;
		TextView tvTitle;
	}
	class HolderView_11_new{
		public XImageView imageViewBg;
		public XImageView imageView;
		RelativeLayout rl_img;
		ImageView img_arrow;
		LinearLayout llContent;
		RelativeLayout rlContent;
		public TextView title;
		public TextView date;
	}
	class HolderView10{
		XImageView ivLogo;
		TextView tvTitle;
	}
	
	class HolderView2{
		XImageView ivLogo;
		TextView tvTitle,tvDes;
	}
	/**
	 * Shared by getViewOther and getView_logo; fields without a suffix belong to the left cell and
	 * fields ending in 1 to the right cell.
	 */
	class HolderView{
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		private FrameLayout frame;
		private FrameLayout frame1;
		public TextView price;
		public TextView price1;
	}
	/**
	 * Holds the three image cells of the three-per-row layout in left-to-right order.
	 */
	class HolderView3{
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}
	class HolderView2_new{
		LinearLayout llLayout;
		XImageView ivLogo;
		TextView tvTitle,tvDes;
	}
	
	@Override
	public void onClick(View v) {
		// The tag is the item index set while binding, so this works only for views whose binding
		// set an Integer tag.
		int position = (Integer)v.getTag();
		ImageListBean bean = mData.get(position);
		
		// For these two APP_CID values the item opens in the general content screen; any other
		// value opens the image content screen.
		if(TsouConfig.APP_CID.equals("205")||TsouConfig.APP_CID.equals("1227")){
			new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
		}else{
			new Skip(mContext).skipToImageContentActivity(bean.getIid(), mType, mTypeID, "", bean, bean);
		}
	}
}
