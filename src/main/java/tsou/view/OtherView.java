/*
 * Builds a home-style screen inside a BaseView with a banner ad strip, a scan button, a search row
 * and several image grids. Every size is given in units of a 640 px wide design and scaled to the
 * screen width by lengthConvert. onDataAttached receives a channel list and adds four GridAdapter
 * grids to ll2. Each AsyncTask inner class fetches a JSON list in doInBackground, parses it with
 * Gson into one of the list_* fields, then in onPostExecute on the UI thread inflates a MyGridView
 * with a matching adapter and adds it to ll2 or ll3. The constructor starts CompanyInfo; no other
 * task is started in this class. Because ll2 and ll3 are shared targets and NewsInfo and
 * ProductInfo clear them, the order in which tasks finish decides what stays on screen.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.Advisory;
import tsou.activity.gansukuaijiwang.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

@SuppressLint("ClickableViewAccessibility")
public class OtherView extends BaseView implements OnClickListener {
	private TextView text_username;

	private ArrayList<View> listview;
	private ADLayout adLayout;
	private ViewPager viewpage;
	private ImageView tab1, tab2, tab3, imageView;
	private XImageView img_logo_bg;
	private RelativeLayout rl_logo;
	private String url_head, type;
	private String loadImg = null;
	private boolean isUserImgLoad = false;
	private float downX = 0;
	private float upX = 0;
	private ArrayList<Float> moveX = new ArrayList<Float>();
	private MyGallery gallery;
	private ViewGroup main;
	private List<ChannelBean> channelBeans;
	LinearLayout ll1,ll2,ll3,ll4,home_cover,ll_group;
	RelativeLayout rl2;
	private ImageView[] imageViews;
	private ImageView[] imageViews0;
	private ViewGroup group;
	private static int current = 0;
	private static int c_id=0;
	private LeftSliderLayout main_slider_layout;
	private View main_menu_bar;
	private Button btn_sao, btn_menu_open, home, personal, search, more,
			collect, nearby, map;
	private XImageView img_user_logo;
	private TextView mWeatherText;
	private List<ImageListBean> list_vp; 
	private Skip skip;
	/**
	 * Each list is cleared and refilled by one task's doInBackground and read later by adapters on
	 * the UI thread; list_company2 is written by both CompanyInfo and getInfo3.
	 */
	private List<ImageListBean> list_group,list_img,list_company,list_company2,list_product,list_gallery;
	private List<NewsListBean> list_news;
	private List<BlogBean> list_blog;
	private List<ShowBean> list_show;
	/**
	 * Creates every list before anything reads it, so onPostExecute methods and adapters find an
	 * empty list rather than null, then starts CompanyInfo at once.
	 */
	public OtherView(Context context) {  //Constructor func initial data
		super(context);
		skip = new Skip(context);
		list_company = new ArrayList<ImageListBean>();
		list_company2 = new ArrayList<ImageListBean>();
		list_news = new ArrayList<NewsListBean>();
		list_blog = new ArrayList<BlogBean>();
		list_gallery = new ArrayList<ImageListBean>();
		list_product = new ArrayList<ImageListBean>();
		list_vp = new ArrayList<ImageListBean>();
		list_group = new ArrayList<ImageListBean>();
		list_img = new ArrayList<ImageListBean>();
		list_show = new ArrayList<ShowBean>();
		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.execute();
		
		
	}

	@Override
	protected void initView() {// view components initial
		// Inflates the layout that every findViewById in this class searches; adLayout must be
		// looked up here before typeAD registers its callback on it.
		mContainer = inflate(R.layout.other_view, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.adlayout);
	}

	@Override
	public void onClick(View v) {// button listener
		// Only the scan button is routed here; it opens the capture activity with ExtraHasBack set
		// to true, and other ids fall through and do nothing.
		Intent intentsao = null;
		switch (v.getId()) {
		case R.id.btn_sao:
			intentsao = new Intent(mContext, MipcaActivityCapture.class);
			intentsao.putExtra("ExtraHasBack", true);
			startActivity(intentsao);
			break;

		default:
			break;
		}
	}
	//***** function for initial a View items used for setting the UI
	private View getview(int setNumColumns,int start,int end,AsyncResult<? extends TsouBean> result,int width,int height,List cb){
		// cb.subList(start, end) must fit inside cb, or subList throws IndexOutOfBoundsException,
		// which propagates out of onDataAttached. width and height are design units: on a 720 px
		// screen a height of 158 becomes 720*158/640 = 177 px, passed to GridAdapter in its
		// height-then-width order.
		View view = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_normal);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_mygrid);
		XImageView image = (XImageView) view.findViewById(R.id.image0);

		// An empty BitmapDrawable as selector means no visible highlight appears when a cell is
		// pressed.
		gridView.setSelector(new BitmapDrawable(mContext.getResources()));
		gridView.setNumColumns(setNumColumns);
		// INVISIBLE rather than GONE, so the header image still takes up its space in the layout.
		image.setVisibility(View.INVISIBLE);
		gridView.setAdapter(new GridAdapter(getContext(), cb.subList(start, end),lengthConvert(height),lengthConvert(width)).setType(result.msg, ""));
		
		return view;
		
	}
	
	// scales a length given for a 640 px wide layout to the screen width
	private int lengthConvert(int length){
		// Multiplies before dividing so integer division loses as little as possible. On a 1080 px
		// screen, 88 becomes 1080*88/640 = 148, with 148.5 truncated. The result is 0 when sWidth
		// is 0.
		return StaticConstant.sWidth*length/640;
	}
	private void setParams(View view , int width , int height){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Values of 1 or less skip scaling, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 pass
		// through unchanged; 88 on a 720 px screen becomes 99.
		params.width = width>1?lengthConvert(width):width;
		params.height = height>1?lengthConvert(height):height;
		view.setLayoutParams(params);
	}
	/**
	 * Varargs form that applies the same size rule to several views at once.
	 */
	private void setParams(int width , int height , View... views){
		for(View view : views){
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.width = width>1?lengthConvert(width):width;
			params.height = height>1?lengthConvert(height):height;
			view.setLayoutParams(params);
		}
		
	}
	/**
	 * Arguments run top, bottom, left, right, and each is scaled; the cast throws
	 * ClassCastException unless the view's params are LinearLayout params.
	 */
	private void setLLMargins(View view , int top , int bottom , int left , int right){
		((LinearLayout.LayoutParams)view.getLayoutParams()).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams)view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams)view.getLayoutParams()).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams)view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	/**
	 * Same as setLLMargins but for views whose params are RelativeLayout params.
	 */
	private void setRLMargins(View view , int top , int bottom , int left , int right){
		((RelativeLayout.LayoutParams)view.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams)view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	/**
	 * Same as setLLMargins but for views whose params are FrameLayout params.
	 */
	private void setFLMargins(View view , int top , int bottom , int left , int right){
		((FrameLayout.LayoutParams)view.getLayoutParams()).topMargin = lengthConvert(top);
		((FrameLayout.LayoutParams)view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((FrameLayout.LayoutParams)view.getLayoutParams()).leftMargin = lengthConvert(left);
		((FrameLayout.LayoutParams)view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	private void setPadding(View view , int top , int bottom , int left , int right){
		// View.setPadding takes left, top, right, bottom, so the top-bottom-left-right arguments
		// are reordered here after scaling.
		view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right), lengthConvert(bottom));
	}
	
	
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		
		// Registers the banner callback first; it returns at once, and adLayout is styled later,
		// when the ad load succeeds.
		typeAD();
		
		// The unchecked cast assumes result.list holds ChannelBean items; at least four entries
		// are needed by the grids below.
		channelBeans = (List<ChannelBean>) result.list;
		// These locals shadow the same-named fields, which this method leaves unassigned.
		LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll1);
		LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);
		LinearLayout ll3 = (LinearLayout)findViewById(R.id.ll3);
		RelativeLayout lltitle = (RelativeLayout)findViewById(R.id.lltitle);
		Button btn_sao = (Button)findViewById(R.id.btn_sao);
		btn_sao.setOnClickListener(this);
		// Sizes are in 640-wide design units; ll2 gets a fixed 1535-unit height to hold the four
		// channel grids.
		setParams(btn_sao,88,88);
		setParams(lltitle,640,88);
		setParams(ll1,640, 95);
		setParams(ll2,640,1535);
		setParams(ll3,640,290);
		
		
		// Each child channel list feeds one three-column grid: the first 9 sons in 158-unit cells,
		// then 3, 3 and 6 sons. Each son list must be at least that long.
		ll2.addView(getview(3,0,9,result,213,158,channelBeans.get(0).getSon()));
		ll2.addView(getview(3,0,3,result,213,258,channelBeans.get(1).getSon()));
		ll2.addView(getview(3,0,3,result,213,258,channelBeans.get(2).getSon()));
		ll2.addView(getview(3,0,6,result,213,240,channelBeans.get(3).getSon()));
		// Tapping the search row opens the search activity with ExtraHasBack set.
		ll1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Intent intent1 = new Intent(mContext, MainSearchActivity.class);
				 intent1.putExtra("ExtraHasBack", true);
				 startActivity(intent1);
			}
		});
	}

	// shifts the gallery to the left by a negative left margin
	private void alignGalleryToLeft(View parentView, Gallery gallery) {
		// Both widths come from the screen. On a 720 px screen itemWidth is 240, and since 720 >
		// 240 the offset is 240 + 240 = 480, giving the gallery a left margin of -480. The else
		// branch is reached only when sWidth is 0 or below.
		int galleryWidth = StaticConstant.sWidth;
		int itemWidth = StaticConstant.sWidth / 3;
		int offset;
		if (galleryWidth > itemWidth) {
			offset = galleryWidth / 3 + itemWidth;
		} else {
			offset = galleryWidth / 2 + itemWidth;
		}
		// The cast needs margin-capable params from the parent; the top, right and bottom margins
		// are kept as they are.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		mlp.setMargins(-offset, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
		gallery.setLayoutParams(mlp);
	}
	
	/**
	 * Loads products for the endless gallery with a page size of 3, then binds ImageAdapter only
	 * if any arrived.
	 */
	public  class GalleryInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Blocking network call, which is why it sits in doInBackground; the query carries
				// AppShareData.area.
				String productListJson = Protocol.getInstance(mContext).getJsonData("http://service.example/MobiSoft/Pro_List?id=125559&size=3&page=1&area="+AppShareData.area);
				// Null, empty and "[]" replies leave list_gallery as it was instead of clearing
				// it; an AppException is only printed.
				if (productListJson != null && !productListJson.equals("")&& !productListJson.equals("[]")) {
					Type listType = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
					Gson gson = new Gson();

					// Clears before addAll so a rerun replaces the old entries rather than
					// appending to them.
					list_gallery.clear();
					list_gallery.addAll(gson.fromJson(productListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// An empty list skips binding, which also keeps ImageAdapter's position % size from
			// dividing by zero.
			if(list_gallery.size() == 0){
				
			}else{
				try {
					MyGallery gallery = (MyGallery) findViewById(R.id.gallery);
					// Starting at position 120 of an Integer.MAX_VALUE count leaves room to fling
					// left; with three products 120 % 3 = 0, so the first product is selected.
					gallery.setAdapter(new ImageAdapter(mContext));
					// 设置索引位置
					gallery.setSelection(1200 / 10);
					gallery.setSpacing(lengthConvert(60));

				} catch (Exception e) {									
					// Failures here, such as the gallery view not being found, are swallowed and
					// the gallery stays unbound.
					e.toString();
				}
			}
		}
	}
	/**
	 * Presents list_gallery as an endless strip by reporting a huge count and mapping each
	 * position back with modulo.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context c) {
			context = c;
		}

		// 返回图片个数,这里返回int的最大值,用户对图片的滑动距离无限制
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;

		}

		@Override
		public Object getItem(int position) {
			// Positions serve as both item and id, because there is no real item beyond the modulo
			// index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ImageAdapter.HolderView2 holder;
			// Sizes and margins are applied only when a row is first inflated; recycled rows reuse
			// the holder stored in the tag.
			if (convertView == null) {
				holder = new ImageAdapter.HolderView2();
				convertView = View.inflate(mContext, R.layout.image_home_item, null);
				holder.ll_first = (RelativeLayout) convertView.findViewById(R.id.ll_main);
				holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
				holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);
				holder.item_price1 = (TextView) convertView.findViewById(R.id.textViewList2);
				
				setParams(holder.ll_first,232,333);
				setParams(holder.item_image,-1,205);
				setRLMargins(holder.item_image, 20, 0, 15, 15);
				setPadding(holder.item_txt, 0, 0, 15, 15);
				
				convertView.setTag(holder);
			} else {
				holder = (ImageAdapter.HolderView2) convertView.getTag();
			}

			// position % size wraps the strip: with three products, positions 120, 121, 122 and
			// 123 show items 0, 1, 2 and 0.
			holder.item_image.setImageURL(list_gallery.get(position % list_gallery.size()).getLogo());
			holder.item_txt.setText(list_gallery.get(position % list_gallery.size()).getTitle());
			// Shows getPrice2 with a yuan sign in front.
			holder.item_price1.setText("¥"+list_gallery.get(position % list_gallery.size()).getPrice2());
			// A new listener is set on every bind, because a recycled row may now show a different
			// product.
			holder.ll_first.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToProductContentActivity(list_gallery.get(position % list_gallery.size()).getChid(), TypeConstant.PRODUCT, TypeConstant.ID_0, "", list_gallery.get(position % list_gallery.size()),list_gallery.get(position % list_gallery.size()));
				}
			});
			
			return convertView;
		}

		class HolderView2 {
			XImageView item_image;
			TextView item_title, item_txt, item_price1, item_price2;
			RelativeLayout ll_first;
		}

	}
	
	/**
	 * Fetches companies into list_company2 and appends a two-column grid to ll3, even when the
	 * list stayed empty.
	 */
	public  class CompanyInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// ServersPort builds the request for a fixed channel id with 2 as the count
				// argument.
				String companyListJson = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("125892", 2));
				if (companyListJson != null && !companyListJson.equals("")&& !companyListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
					Gson gson = new Gson();

					list_company2.clear();
					list_company2.addAll(gson.fromJson(companyListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			View view_building = View.inflate(mContext, R.layout.multi_recommend_item4, null);
			MyGridView gridView = (MyGridView) view_building.findViewById(R.id.gv_normal);
			XImageView image = (XImageView) view_building.findViewById(R.id.image0);
			gridView.setSelector(new BitmapDrawable(mContext.getResources()));
			gridView.setNumColumns(2);
			image.setVisibility(View.INVISIBLE);
			// Two columns of company cards; GridAdapter_Company's getView sets each card to a 320
			// by 217 image area plus a 55-unit text band.
			gridView.setAdapter(new GridAdapter_Company(getContext(), list_company2,290,217).setType(type, ""));
			// If ll3 cannot be found when the task finishes, the exception is swallowed and this
			// grid is dropped.
			try{
				((LinearLayout) findViewById(R.id.ll3)).addView(view_building);
			}catch(Exception e){
				e.toString();
			}
			
			}
	}

	/**
	 * Synchronous company fetch with 4 as the count argument. It blocks on the network, so call it
	 * only off the UI thread, as CompanyInfo2 does; empty replies and AppException leave
	 * list_company2 unchanged.
	 */
	public	void getInfo3() {
		try {
			String companyListJson = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Company_List("125892", 4));
			if (companyListJson != null && !companyListJson.equals("")&& !companyListJson.equals("[]")) {

				Type listType = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
				Gson gson = new Gson();

				list_company2.clear();
				list_company2.addAll(gson.fromJson(companyListJson, listType));

			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Splits four companies into two grids of two items each and appends both to ll3.
	 */
	public  class CompanyInfo2 extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			// Runs the blocking fetch on the worker thread.
			getInfo3();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			try {
			
				// With fewer than four companies nothing is added, since the second subList range
				// needs indexes up to 4.
				if (list_company2.size()>=4){
					View view_building = View.inflate(mContext, R.layout.multi_recommend_item4, null);
					MyGridView gridView = (MyGridView) view_building.findViewById(R.id.gv_normal);
					XImageView image = (XImageView) view_building.findViewById(R.id.image0);
					gridView.setSelector(new BitmapDrawable(mContext.getResources()));
					gridView.setNumColumns(2);
					image.setVisibility(View.INVISIBLE);
					// subList returns views backed by list_company2; a later clear() of that
					// ArrayList, as CompanyInfo or getInfo3 do, makes these views throw
					// ConcurrentModificationException when read.
					gridView.setAdapter(new GridAdapter_Company2(getContext(), list_company2.subList(0, 2),268,170).setType(type, ""));
					
					View view_building2 = View.inflate(mContext, R.layout.multi_recommend_item4, null);
					MyGridView gridView2 = (MyGridView) view_building2.findViewById(R.id.gv_normal);
					XImageView image2 = (XImageView) view_building2.findViewById(R.id.image0);
					gridView2.setSelector(new BitmapDrawable(mContext.getResources()));
					gridView2.setNumColumns(2);
					image2.setVisibility(View.INVISIBLE);
					gridView2.setAdapter(new GridAdapter_Company2(getContext(), list_company2.subList(2,4),268,170).setType(type, ""));
					// Both grids go into ll3 in order, so companies 0 and 1 sit above companies 2
					// and 3.
					List<View> viewList= new ArrayList<View>();
					viewList.add(view_building);
					viewList.add(view_building2);
					for (View view : viewList) {
						((LinearLayout) findViewById(R.id.ll3)).addView(view);
					}
				}	
		    } catch (Exception e) {
		      e.toString();
		    }
			
			}
	}

	/**
	 * Requests a company list with a size of 2 into list_product and shows it as the only content
	 * of ll3 when at least one entry arrived.
	 */
	public class ProductInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String productListJson = Protocol.getInstance(mContext).getJsonData("http://service.example/MobiSoft/Company_List?id=125550&size=2&page=1&area="+AppShareData.area);
				if (productListJson != null && !productListJson.equals("")&& !productListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
					Gson gson = new Gson();

					list_product.clear();
					list_product.addAll(gson.fromJson(productListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			try {
			// ll3 is left untouched when no entry arrived.
			if(list_product.size()>=1){
				View view_building = View.inflate(mContext, R.layout.multi_recommend_item4, null);
				MyGridView gridView = (MyGridView) view_building.findViewById(R.id.gv_normal);
				XImageView image = (XImageView) view_building.findViewById(R.id.image0);
				gridView.setSelector(new BitmapDrawable(mContext.getResources()));
				
				gridView.setNumColumns(2);
				image.setVisibility(View.INVISIBLE);			
				// The removeAllViews that follows drops whatever CompanyInfo, CompanyInfo2 or
				// ShowInfo already put in ll3; grids from tasks that finish later are added below
				// this one.
				gridView.setAdapter(new GridAdapter_product(getContext(), list_product,268,170).setType(type, ""));
				((LinearLayout) findViewById(R.id.ll3)).removeAllViews();
				((LinearLayout) findViewById(R.id.ll3)).addView(view_building);
			}

			    } catch (Exception e) {
			      e.toString();
			    }
			}
	}
	
	/**
	 * Loads news with a page size of 3 and makes them the sole content of ll2.
	 */
	public  class NewsInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String newsListJson = Protocol.getInstance(mContext).getJsonData("http://service.example/MobiSoft/News_List?id=125422&size=3&page=1&area="+AppShareData.area);
				if (newsListJson != null && !newsListJson.equals("")&& !newsListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<NewsListBean>>() {}.getType();
					Gson gson = new Gson();

					list_news.clear();
					list_news.addAll(gson.fromJson(newsListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(list_news.size()>=1){
				try {
					
					LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);
					// Clearing ll2 removes the four channel grids from onDataAttached and any blog
					// grid already added.
					ll2.removeAllViews();
					ll2.addView(newsView(list_news));
					
				    } catch (Exception e) {
				    	e.toString();
				    }
			}
		}
		/**
		 * Builds a one-column grid whose rows are news_guanzhu items laid out by GridAdapter_News.
		 */
		private View newsView(List<NewsListBean> list) {
			// 初始化View
			View view_news = View.inflate(mContext, R.layout.multi_recommend_item4, null);
			MyGridView gridView = (MyGridView) view_news.findViewById(R.id.gv_normal);
			XImageView image = (XImageView) view_news.findViewById(R.id.image0);

			gridView.setSelector(new BitmapDrawable(mContext.getResources()));
			gridView.setNumColumns(1);
			image.setVisibility(View.INVISIBLE);
			gridView.setAdapter(new GridAdapter_News(getContext(), list,116,116).setType(type, ""));

			return view_news;
		}
	}

	/**
	 * Fills list_blog in the background, then appends a one-column grid backed by it to ll2.
	 */
	public  class BlogInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Fetches three entries through the news list request and parses them as BlogBean.
				String blogListJson = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("94058", 3));
				if (blogListJson != null && !blogListJson.equals("")&& !blogListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<BlogBean>>() {}.getType();
					Gson gson = new Gson();

					list_blog.clear();
					list_blog.addAll(gson.fromJson(blogListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Unlike NewsInfo, this appends to ll2 without clearing it and without checking
			// whether any entry arrived.
			View view_news = View.inflate(mContext, R.layout.multi_recommend_item4, null);
			MyGridView gridView = (MyGridView) view_news.findViewById(R.id.gv_normal);
			XImageView image = (XImageView) view_news.findViewById(R.id.image0);

			gridView.setSelector(new BitmapDrawable(mContext.getResources()));
			gridView.setNumColumns(1);
			image.setVisibility(View.INVISIBLE);
			gridView.setAdapter(new GridAdapter_Blog(getContext(), list_blog,160,160).setType(type, ""));
			((LinearLayout) findViewById(R.id.ll2)).addView(view_news);
		}
	}
	
	/**
	 * Fills list_show and appends a one-column show card grid to ll3 when at least one show
	 * arrived.
	 */
	public  class ShowInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String serviceShowListJson = Protocol.getInstance(mContext).getJsonData("http://service.example/MobiSoft/Show_List?id=118434&size=1&page=1&area="+AppShareData.area);
				String showListJson = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Show_List("118434", 1));
				// list_show is parsed only from showListJson, the ServersPort-built response.
				if (showListJson != null && !showListJson.equals("")&& !showListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<ShowBean>>() {}.getType();
					Gson gson = new Gson();

					list_show.clear();
					list_show.addAll(gson.fromJson(showListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
			if(list_show.size()>=1){
				View view_building = View.inflate(mContext, R.layout.multi_recommend_item4, null);
				MyGridView gridView = (MyGridView) view_building.findViewById(R.id.gv_normal);
				XImageView image = (XImageView) view_building.findViewById(R.id.image0);
				gridView.setSelector(new BitmapDrawable(mContext.getResources()));
				
				gridView.setNumColumns(1);
				image.setVisibility(View.INVISIBLE);			
				gridView.setAdapter(new GridAdapter_Show(getContext(), list_show,268,170).setType(type, ""));
				((LinearLayout) findViewById(R.id.ll3)).addView(view_building);
			}
			    } catch (Exception e) {
			      e.toString();
			    }
			}
	}
	
	

	/**
	 * Fetches image entries into list_img with 4 as the count argument; onPostExecute adds no
	 * view.
	 */
	public class PicInfo extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String imageListJson = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("114521", 4));
				if (imageListJson != null && !imageListJson.equals("")&& !imageListJson.equals("[]")) {

					Type listType = new TypeToken<ArrayList<ImageListBean>>() {}.getType();
					Gson gson = new Gson();

					list_img.clear();
					list_img.addAll(gson.fromJson(imageListJson, listType));

				}
			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				list_img.size();
			    } catch (Exception e) {
			      e.toString();
			    }
		}
	}
	

	
	/**
	 * Returns adLayout at once. The styling below runs later in the callback and only on SUCCESS,
	 * so any other status leaves the banner with its default look.
	 */
	public View typeAD() throws Exception {
		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS)
				{
					// The title, point and navigator switches apply only when AD_COMPATIBLE is
					// set; auto-scroll is checked separately.
					if (TsouConfig.AD_COMPATIBLE){
						if (!TsouConfig.AD_HAS_TITLE){
							adLayout.hideTitle();
						}
						if (!TsouConfig.AD_HAS_POINTS){
							adLayout.hidePoint();
						}
						if (TsouConfig.AD_NAV_ABLE)
						{
							adLayout.openNavigator();
						}
						//alter the point layout
						FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						// The points' gravity is changed directly on the existing params object.
						params.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if (TsouConfig.AD_AUTO_SCROLL)// whether scroll automatically
					{
						adLayout.openAutoScroll();
					}
					// distance between the points and the bottom edge
					adLayout.getADPointLayout().setPadding(0, 0, 0, lengthConvert(14));
					
					adLayout.setADParams(200);
					adLayout.setSelectRescource( R.drawable.tb1,R.drawable.tb2);
				}
			}
		});
		return adLayout;
	}
	
	 /**
	  * Binds NewsListBean rows to the news_guanzhu layout with a thumbnail, title and trimmed
	  * time, and opens the news detail on tap.
	  */
	 public  class GridAdapter_News<T extends NewsListBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_News(Context context, List<T> list,int width , int height ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				
				// The whole bind sits in a try, so a bad row returns convertView as far as it was
				// bound instead of failing the grid.
				try {
					HolderView holder;
					if(convertView == null){
						holder = new HolderView();
						convertView = View.inflate(mContext, R.layout.news_guanzhu, null);	
						holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
						holder.tvView1 = (TextView) convertView.findViewById(R.id.news_item_title);
						holder.tvView2 = (TextView) convertView.findViewById(R.id.news_item_time);
						holder.llContent = (RelativeLayout) convertView.findViewById(R.id.llContent2);
						
						
						// The thumbnail frame is 120 design units square and the image fills it;
						// the content row is 160 units high with 20-unit padding.
						setParams(convertView.findViewById(R.id.rl_img), 120, 120);
						setParams(holder.imageView, -1, -1);
						setParams(holder.llContent, -1, 160);
						setPadding(holder.llContent, 20, 20, 20, 20);
						setParams(convertView.findViewById(R.id.item_line), -1, -2);
						setLLMargins(convertView.findViewById(R.id.item_line), 0, 0, 22, 22);
						convertView.setTag(holder);
					}else{
						holder = (HolderView) convertView.getTag();
					}
					if (TsouConfig.APP_CID=="2813"){
						((ImageView) convertView.findViewById(R.id.news_item_clock)).setVisibility(View.VISIBLE);
					}
					String imgurl = mData.get(position).getLogo();
					String txttitle = mData.get(position).getTitle();
					String txttime = mData.get(position).getRegtime();
					// Drops the last two characters of the time, so a 19-character string keeps
					// 17. A time shorter than two characters throws, and the catch leaves the row
					// partly bound.
					txttime = txttime.substring(0, txttime.length()-2);
					holder.imageView.setImageURL(imgurl);
					holder.tvView1.setText(txttitle);
					holder.tvView2.setText(txttime);
					// Hides the divider on the last row, comparing against list_news, the list
					// NewsInfo hands to this adapter.
					if( position == list_news.size()-1){
						((ImageView)convertView.findViewById(R.id.item_line)).setVisibility(GONE);
					}
					
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							new Skip(mContext).skipToNewsContentActivity(mData.get(position).getIid(), TypeConstant.NEWS, TypeConstant.ID_0,"", getItem(position));
						}
					});
				} catch (Exception e){
					e.toString();
				}
				
				return convertView;
			}
	 }
	 /**
	  * Shows channel icons at the pixel size given; the constructor takes height before width,
	  * matching the call in getview.
	  */
	 public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter(Context context, List<T> list,int height , int width ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				HolderView holder;
				if(convertView == null){
					holder = new HolderView();
					convertView = View.inflate(mContext, R.layout.multi_item, null);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
					// height and width arrive already scaled by getview, so they are used as
					// pixels.
					params.height = height;
					params.width = width;
					holder.imageView.setLayoutParams(params);
					
					convertView.setTag(holder);
				}else{
					holder = (HolderView)convertView.getTag();
				}

				// A logo named 0.gif is not loaded, and the cell's image is left as it was.
				if(!mData.get(position).getLogo().equals("0.gif")){
					holder.imageView.setImageURL(mData.get(position).getLogo());			
				}
				
				

				// One chid opens the Advisory screen with a fixed title, and every other channel
				// opens its list screen through Skip. Both branches set a listener, so a recycled
				// cell never keeps the previous action.
				if(!mData.get(position).getChid().equals("125874")){
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {	
							ChannelBean bean = getItem(position);
							new Skip(mContext).skipToListActivity(bean);
						}
					});
				}else{
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, Advisory.class);
							intent.putExtra("ExtraHasBack", true);
							intent.putExtra("mTitle", "财务咨询");
							startActivity(intent);
							
						}
					});
				}
				
				
				return convertView;
			}

		}
	 	/**
	 	 * Binds BlogBean rows into the same news_guanzhu layout, with the content text shown in
	 	 * the time slot.
	 	 */
	 	public class GridAdapter_Blog<T extends BlogBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_Blog(Context context, List<T> list,int width , int height ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				try{
					HolderView holder;
					if(convertView == null){
						
						holder = new HolderView();
						convertView = View.inflate(mContext,R.layout.news_guanzhu, null);
						holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
						holder.tvView1 = (TextView) convertView.findViewById(R.id.news_item_title);
						holder.tvView2 = (TextView) convertView.findViewById(R.id.news_item_time);
						holder.llContent = (RelativeLayout) convertView.findViewById(R.id.llContent2);
						
						ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
						// The image is 160 design units square, and the row is 201 units high and
						// fills the width.
						params.height = lengthConvert(160);
						params.width = lengthConvert(160);
						holder.imageView.setLayoutParams(params);

						
						params = holder.llContent.getLayoutParams();
						params.height = lengthConvert(201);
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
						holder.llContent.setLayoutParams(params);
					
						setPadding(holder.llContent, 20, 20, 16, 16);
						((LinearLayout.LayoutParams)((ImageView)convertView.findViewById(R.id.item_line)).getLayoutParams()).setMargins(lengthConvert(16), 0, lengthConvert(16), 0);
						// The divider gets scaled 16-unit side margins, then full width and
						// natural height, which setParams passes through unscaled.
						setParams(convertView.findViewById(R.id.item_line), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						
						convertView.setTag(holder);

					}else{
						holder = (HolderView)convertView.getTag();
					}

					// Blog logos are relative names, so the upload path is prefixed to form the
					// full URL.
					String imgurl = "http://service.example/MobiSoft/upload/"+mData.get(position).getLogo();
					String txttitle = mData.get(position).getTitle();
					String txttime = mData.get(position).getContent();
					holder.imageView.setImageURL(imgurl);
					holder.tvView1.setText(txttitle);
					holder.tvView2.setText(txttime);
					if( position == list_blog.size()-1){
						((ImageView)convertView.findViewById(R.id.item_line)).setVisibility(GONE);
					}
					
					convertView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {	
							// Reads from list_blog by position rather than from mData.
							new Skip(mContext).skipToBlogContentActivity(list_blog.get(position).getIid() , TypeConstant.BLOG , TypeConstant.ID_0 , "", list_blog.get(position),list_blog.get(position));
						}
					});
				}catch(Exception e){
					e.toString();
				}

				return convertView;
			}

		}

	 	
	 	/**
	 	 * Company cards with a 320 by 217 image area above a 55-unit title band; tapping opens the
	 	 * company detail.
	 	 */
	 	public  class GridAdapter_Company<T extends ImageListBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_Company(Context context, List<T> list,int height , int width ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@SuppressLint("NewApi")
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				HolderView1 holder;
				if(convertView == null){
					holder = new HolderView1();
					convertView = View.inflate(mContext,R.layout.company_hot, null);	
					holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
					holder.ll_text = (LinearLayout) convertView.findViewById(R.id.ll_txt);
					
					setParams(holder.rl_img, 320, 217);
					setParams(holder.ll_text, 320, 55);
					
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					holder.title = (TextView) convertView.findViewById(R.id.item_title);
					convertView.setTag(holder);
				}else{
					holder = (HolderView1)convertView.getTag();
				}

				// Long titles end in an ellipsis.
				holder.title.setEllipsize(TextUtils.TruncateAt.END);

				holder.imageView.setImageURL(mData.get(position).getLogo());
				holder.title.setText(mData.get(position).getTitle());
				
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Skip(mContext).skipToCompanyContentActivity(getItem(position).getChid(), TypeConstant.COMPANY, TypeConstant.ID_0,"", getItem(position),getItem(position));
					}
				});
				
				return convertView;
			}
			
			class HolderView1{
				XImageView imageView,imageViewBg;
				RelativeLayout rl_out,rl_img;
				LinearLayout llContent,ll_text;
				TextView title,address,tel;
				ImageView line,img_arrow,img_tel,img_add;
			}


		}

	 	/**
	 	 * A square 275-unit company image over a 55-unit title inside a 278 by 334 card, used for
	 	 * CompanyInfo2's two-item grids.
	 	 */
	 	public class GridAdapter_Company2<T extends ImageListBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_Company2(Context context, List<T> list,int height , int width ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public   View getView(final int position, View convertView,
					ViewGroup parent) {
				HolderView2 holder;
				if(convertView == null){
					holder = new HolderView2();
					convertView = View.inflate(mContext,R.layout.image_home_item, null);
					
					holder.ll_first = (RelativeLayout) convertView.findViewById(R.id.ll_main);
					holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
					holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);
					
					setParams(holder.ll_first, 278, 334);
					setParams(holder.item_image, 275, 275);
					setParams(holder.item_txt, 274, 55);
					setPadding(holder.item_txt, 0, 0, 15, 15);
					
					
					convertView.setTag(holder);
				}else{
					holder = (HolderView2)convertView.getTag();
				}
				
				holder.item_image.setImageURL(getItem(position).getLogo());
				holder.item_txt.setText(getItem(position).getTitle());
				
				holder.ll_first.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Skip(mContext).skipToCompanyContentActivity(getItem(position).getChid(), TypeConstant.COMPANY, TypeConstant.ID_0, "",getItem(position), getItem(position));	
					}
				});
				
				return convertView;
			}

			class HolderView2{
				XImageView item_image;
				RelativeLayout ll_first;
				TextView item_title,item_txt,item_price1,item_price2;
			}
			
		}
	 	
	 	/**
	 	 * Cards from image_home_item_2 with a 253-unit square image and a full-width 67-unit
	 	 * title; tapping opens the company detail.
	 	 */
	 	public class GridAdapter_product<T extends ImageListBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_product(Context context, List<T> list,int width , int height ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public   View getView(final int position, View convertView,
					ViewGroup parent) {
				HolderView2 holder;
				if(convertView == null){
					holder = new HolderView2();
					convertView = View.inflate(mContext,R.layout.image_home_item_2, null);
					
					holder.ll_first = (LinearLayout) convertView.findViewById(R.id.ll_main);
					holder.item_image = (XImageView) convertView.findViewById(R.id.imageViewList);
					holder.item_txt = (TextView) convertView.findViewById(R.id.textViewList);
					holder.item_price1 = (TextView) convertView.findViewById(R.id.price1);
					holder.item_price2 = (TextView) convertView.findViewById(R.id.price2);

					holder.ll_out = (RelativeLayout) convertView.findViewById(R.id.ll_out);
					

					// Padding is set before size; setParams changes only width and height, so both
					// stay in effect.
					setPadding(holder.ll_first, 12, 6, 3, 3);
					setParams(holder.ll_first, 279, 335);
					setParams(holder.item_image, 253, 253);
					setParams(holder.item_txt, -1, 67);
					
					convertView.setTag(holder);
				}else{
					holder = (HolderView2)convertView.getTag();
				}
					
						ImageListBean product_info = getItem(position);
						holder.item_image.setImageURL(product_info.getLogo());
						holder.item_txt.setText(product_info.getTitle());
							
				ImageView line = (ImageView) convertView.findViewById(R.id.line);
				// The divider is made INVISIBLE, so it still reserves its space in the card.
				line.setVisibility(INVISIBLE);
				
				holder.ll_first.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Skip(mContext).skipToCompanyContentActivity(getItem(position).getChid(), TypeConstant.COMPANY, TypeConstant.ID_0, "",getItem(position), getItem(position));
					}
				});
				
				return convertView;
			}

			class HolderView1{
				XImageView imageView,imageViewBg;
				RelativeLayout rl_out,rl_img;
				LinearLayout llContent;
				TextView title,address,tel;
				ImageView line,img_arrow,img_tel,img_add;
			}
			class HolderView2{
				XImageView item_image;
				LinearLayout ll_first;
				TextView item_title,item_price1,item_price2,item_txt;
				RelativeLayout ll_out;
			}
			
		}
	 	
	 	/**
	 	 * Show cards with one wide 607 by 303 image, a title, an address, a date range and a
	 	 * status badge.
	 	 */
	 	public class GridAdapter_Show<T extends ShowBean> extends TsouAdapter<T> {
			private LayoutInflater inflater;
			private int width;
			private int height;

			public GridAdapter_Show(Context context, List<T> list,int height , int width ) {
				super(context, list);
				inflater = LayoutInflater.from(context);
				this.height = height;
				this.width = width;
			}

			@Override
			public   View getView(final int position, View convertView,
					ViewGroup parent) {
				HolderView holder;
				if(convertView == null){
					holder = new HolderView();
					convertView = View.inflate(mContext,R.layout.show_item, null);
					holder.title = (TextView) convertView.findViewById(R.id.item_title);
					holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
					holder.imageViewFirst = (XImageView) convertView.findViewById(R.id.item_image_first);
					holder.master = (TextView) convertView.findViewById(R.id.item_master);
					holder.time = (TextView) convertView.findViewById(R.id.item_time);
					holder.status = (TextView) convertView.findViewById(R.id.item_status);
					holder.ll_item_image = (LinearLayout) convertView.findViewById(R.id.ll_item_image);
					
					setParams(holder.imageViewFirst, 607, 303);
					setParams(convertView.findViewById(R.id.ll_out), 612, 127);
					setPadding(convertView.findViewById(R.id.ll_out), 0, 6, 3, 3);
					setParams(holder.status, 70, 30);
					convertView.setTag(holder);
				}else{
					holder = (HolderView)convertView.getTag();
				}
					
				// The multi-image strip is hidden and set to zero width so only the single large
				// image shows; this is reapplied on every bind for recycled cards.
				holder.ll_item_image.setVisibility(View.GONE);
				holder.imageViewFirst.setVisibility(View.VISIBLE);
				holder.ll_item_image.getLayoutParams().width = 0;
						
						// Reads from list_show by position rather than from mData.
						ShowBean show = list_show.get(position);
						holder.imageViewFirst.setImageURL(show.getLogo());
						holder.title.setText(show.getTitle());
						holder.master.setText(" "+show.getAddress());
						// The time reads as the start, the character 至 (to), then the end.
						holder.time.setText(" "+show.getStarttime()+"至"+show.getEndtime());
						String status = show.getStatus();
						// The status text picks the badge: "进行中" (in progress) and "未开始" (not
						// started) have their own drawables, and any other value gets show_end. A
						// null status throws here.
						if(status.equals("进行中"))
						{
							holder.status.setBackgroundResource(R.drawable.show_ing);
						}else if(status.equals("未开始")){
							holder.status.setBackgroundResource(R.drawable.show_first);
						}else{
							holder.status.setBackgroundResource(R.drawable.show_end);
						}		
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Skip(mContext).skipToShowContentActivity(list_show.get(position).getIid(), TypeConstant.SHOW, list_show.get(position).getTypeid(), "", list_show.get(position),list_show.get(position));
					}
				});
				return convertView;
			}

			class HolderView{
				XImageView imageView,imageViewFirst;
				TextView title,master,time,status;
				LinearLayout ll_item_image;
			}
			
		}
	 	/**
	 	 * Row holder shared by GridAdapter, GridAdapter_News and GridAdapter_Blog; each fills only
	 	 * the views its own layout has.
	 	 */
	 	class HolderView{
			XImageView imageView,imageView2;
			RelativeLayout llContent,llContent2;
			LinearLayout bg_box;
			TextView tvView1,tvView2,tvView3;
		}
}
