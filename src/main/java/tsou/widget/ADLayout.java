/*
 * Builds its children in code and stacks them in a FrameLayout: the pager fills the frame, the
 * title sits at the top, the arrow row is centred vertically, and the points sit at the bottom
 * centre. Callers fill the pager and the point row through the getters, then hide parts or turn on
 * arrows and scrolling as needed.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.view.ADViewPager;

/**
 * The ad banner: a pager of ads, a row of points under it, a title above it and arrows to turn
 * the pages.
 */
public class ADLayout extends FrameLayout {
	private final ViewPager mViewPager;
	private final LinearLayout mPointLayout;
	private final TextView mTitle;
	private final LinearLayout mNavigator;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		// Added first, so it is drawn beneath the title, arrows and points.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitle = new TextView(context);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP));
		mNavigator = new LinearLayout(context);
		// Stays hidden until openNavigator adds arrows and shows it.
		mNavigator.setVisibility(View.GONE);
		addView(mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL));
		mPointLayout = new LinearLayout(context);
		addView(mPointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	public View getADPointLayout() {
		return mPointLayout;
	}

	public void hideTitle() {
		mTitle.setVisibility(View.GONE);
	}

	public void hidePoint() {
		mPointLayout.setVisibility(View.GONE);
	}

	/** Shows a "<" and a ">" that turn the pages. */
	public void openNavigator() {
		// arrowScroll with FOCUS_LEFT or FOCUS_RIGHT moves the pager one page in that direction.
		for (final int direction : new int[] { View.FOCUS_LEFT, View.FOCUS_RIGHT }) {
			TextView arrow = new TextView(getContext());
			arrow.setText(direction == View.FOCUS_LEFT ? "<" : ">");
			arrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.arrowScroll(direction);
				}
			});
			// A width of 0 with weight 1 gives each arrow half the row, so "<" covers the left
			// half and ">" the right.
			mNavigator.addView(arrow, new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
		}
		mNavigator.setVisibility(View.VISIBLE);
	}

	public void openAutoScroll() {
		ADViewPager.startScroll();
	}

	/** Sets the banner's height, in 640-wide design pixels. */
	public void setADParams(int height) {
		// Does nothing while the view has no layout params yet. Otherwise it scales from the
		// 640-wide design: height 300 on a 720-wide screen gives 300*720/640 = 337 px, truncated
		// by integer division.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			params.height = height * StaticConstant.sWidth / 640;
			setLayoutParams(params);
		}
	}

	/** Draws the points with these pictures: the current page's selected, the others not. */
	public void setSelectRescource(int selected, int unselected) {
		int count = mPointLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			// Each point child must contain an ImageView with the id item_image, or the cast or
			// the call fails.
			ImageView point = (ImageView) mPointLayout.getChildAt(i).findViewById(R.id.item_image);
			// The current item modulo the point count maps the endless pages onto the points, so
			// item 13 with 5 points selects point 3. With no points the loop never runs, so no
			// division by zero occurs.
			point.setImageResource(i == mViewPager.getCurrentItem() % count ? selected : unselected);
		}
	}
}
