/*
 * Runs an auto-scrolling advertisement carousel on a caller-supplied ViewPager, keeping all of its
 * state in static fields. setADViewPager stores the pager, context and dot container, then starts
 * an AsyncTask that fetches the ad list as JSON and parses it with Gson. Back on the UI thread,
 * the task builds one clickable image page per ad, installs a fixed-duration scroller, the page
 * listener and the adapter, and starts a handler loop that moves one page right every four
 * seconds. The page listener redraws one indicator dot per fetched ad, and stopScroll halts the
 * loop.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.activity.WebViewShow;
import tsou.lib.bean.ADBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.Utils;
import tsou.widget.XImageView;

@SuppressLint("NewApi")
public class ADViewPager {
	private static ViewPager adViewPager;
	static Context mContext;
	private static LinearLayout ll_tb;
	private static int tb_selected = R.drawable.tb1;
	private static int tb_unselected = R.drawable.tb2;
	/**
	 * Number of ads in the server response before any duplication; the indicator draws this many
	 * dots and uses it as the modulus for the selected page.
	 */
	private static int page_count = 0;
	public static void setADViewPager(ViewPager viewPager,Context context,LinearLayout lltb) {
		adViewPager = viewPager;
		mContext = context;
		// A new list is assigned before the task starts, so doInBackground always has a list to
		// clear and fill.
		list_ads = new ArrayList<ADBean>();
		ADsInfo aDsInfo = new ADsInfo();
		ll_tb = lltb;
		aDsInfo.execute();
	}

	static class ADsInfo extends AsyncTask<Void, Void, Void> {
		private ADsInfo() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String adListJson = Protocol.getInstance(mContext).getJsonData(NetworkConstant.sPortServe() + "Adv_List?cid=" + TsouConfig.APP_CID + "&size=" + TsouConfig.AD_SIZE);
				// A null, empty or "[]" response leaves list_ads empty, so onPostExecute builds no
				// pages and page_count keeps its previous value.
				if (adListJson != null && !adListJson.equals("") && !adListJson.equals("[]")) {
					Type listType = new TypeToken<List<ADBean>>() {
					}.getType();
					Gson gson = new Gson();
					list_ads.clear();
					list_ads.addAll(gson.fromJson(adListJson, listType));
					page_count = list_ads.size();
					// With fewer than five ads, the same JSON is parsed again and appended,
					// doubling the pages; for example, 3 ads give 6 pages while page_count stays
					// 3, so only 3 dots are shown.
					if (list_ads.size() < 5) {
						list_ads.addAll(gson.fromJson(adListJson, listType));
					}
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground, so it may touch the views.
			final List<View> viewList = new ArrayList<View>();
			for (ADBean ad : list_ads) {
				View view_building = View.inflate(mContext, R.layout.multi_item_ad, null);
				XImageView image = (XImageView) view_building.findViewById(R.id.item_image);
				image.setImageURL(ad.getLogo());
				// The bean is kept as the tag so the click handler reads the ad id from the
				// clicked view itself.
				image.setTag(ad);
				viewList.add(view_building);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// When online, opens WebViewShow titled "详情" on the Adv_Page URL for this
						// ad's id; otherwise only a toast is shown.
						if (Utils.isConnect(mContext)) {
							Intent intent = new Intent(mContext, WebViewShow.class);
							intent.putExtra("ExtraTitle", "详情");
							intent.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Adv_Page?id=" + ((ADBean) v.getTag()).getId());
							mContext.startActivity(intent);
						} else {
							Toast.makeText(mContext, R.string.waiting_no_net, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			setViewPagerScrollSpeed();
			adViewPager.setOffscreenPageLimit(2);
			adViewPager.setOnPageChangeListener(listener);
			adViewPager.setAdapter(new ADViewPagerAdapter(viewList));
			// Starts at a multiple of the page count, for example item 600 for 6 pages, and 600 %
			// 3 is 0 for the 3 fetched ads, so the first dot matches.
			adViewPager.setCurrentItem(viewList.size() * 100, false);
			startScroll();
		}

	}

	private static List<ADBean> list_ads;

	/**
	 * Swaps ViewPager's private mScroller field by reflection so every page change takes 750 ms;
	 * if the field is missing or not settable, the exception is ignored and the default speed
	 * stays.
	 */
	private static void setViewPagerScrollSpeed() {
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(adViewPager.getContext());
			mScroller.set(adViewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

	/**
	 * 以固定时长滑动的 Scroller
	 */
	private static class FixedSpeedScroller extends Scroller {
		/**
		 * Duration in milliseconds used for every scroll, whatever duration the caller passes in.
		 */
		private int mDuration = 750;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@SuppressLint("NewApi")
		public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {

			super(context, interpolator, flywheel);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {

			super.startScroll(startX, startY, dx, dy, mDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {

			super.startScroll(startX, startY, dx, dy, mDuration);
		}
	}

	/**
	 * Builds one indicator dot from multi_item, using tb1 when selected and tb2 otherwise, sized
	 * 16 by 16 design units with left and right margins of 10; the image's layout params must be
	 * RelativeLayout.LayoutParams for setRLMargins to work.
	 */
	private static View getPoint(boolean selected) {
		View view_building = View.inflate(mContext, R.layout.multi_item, null);
		XImageView image = (XImageView) view_building.findViewById(R.id.item_image);
		if (selected)
			image.setImageResource(tb_selected);
		else
			image.setImageResource(tb_unselected);
		setParams(image, 16, 16);
		setRLMargins(image, 0, 0, 10, 10);
		return view_building;
	}

	static ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			if (ll_tb != null) {
				// The whole dot row is rebuilt on each selection rather than updated in place.
				ll_tb.removeAllViews();
				for (int i = 0; i < page_count; i++) {
					// Page 601 with 3 ads selects dot 1; when page_count is 0 the loop never runs,
					// so the modulus is never evaluated.
					if (i == (arg0 % page_count)) {
						ll_tb.addView(getPoint(true));

					} else {
						ll_tb.addView(getPoint(false));
					}
				}
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	private static int lengthConvert(int length) {
		// Scales a length from a 640-pixel-wide design to the screen width with integer division;
		// 16 on a 1080 screen gives 16 * 1080 / 640 = 27.
		return length * StaticConstant.sWidth / 640;
	}

	private static void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Values of 1 or less pass through unscaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2)
		// keep their meaning.
		layoutParams.width = width > 1 ? lengthConvert(width) : width;
		layoutParams.height = height > 1 ? lengthConvert(height) : height;
		view.setLayoutParams(layoutParams);
	}

	private static void setParams(int width, int height, View... view) {
		for (View item : view) {
			ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
			layoutParams.width = width > 1 ? lengthConvert(width) : width;
			layoutParams.height = height > 1 ? lengthConvert(height) : height;
			item.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Each margin setter casts to one layout's params, so it must match the view's parent type;
	 * all four margins are scaled by lengthConvert.
	 */
	private static void setLLMargins(View view, int top, int bottom, int left, int right) {
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	private static void setRLMargins(View view, int top, int bottom, int left, int right) {
		((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	private static void setFLMargins(View view, int top, int bottom, int left, int right) {
		((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((FrameLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}

	private static void setPadding(View view, int top, int bottom, int left, int right) {
		// The arguments arrive as top, bottom, left, right and are reordered into
		// View.setPadding's left, top, right, bottom order.
		view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right), lengthConvert(bottom));
	}

	static Handler handler = new Handler();
	/**
	 * Moves the pager one page right and then reschedules itself in 4 seconds; a failed scroll is
	 * printed and the loop keeps going.
	 */
	static Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				adViewPager.arrowScroll(View.FOCUS_RIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.postDelayed(this, 4 * 1000);
		}
	};

	public static void startScroll() {
		// Pending runs are removed first, so repeated calls never leave two loops running.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 4 * 1000);
	}

	public static void stopScroll() {
		handler.removeCallbacks(runnable);
	}
}
