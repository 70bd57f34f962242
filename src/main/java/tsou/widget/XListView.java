/*
 * A ListView with a text footer that asks its listener for more rows. The mLoading flag allows
 * only one request at a time: loadMore sets it and stopLoadMore clears it. Loading also needs the
 * footer shown through setPullLoadEnable.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a load-more footer: tapping it, or scrolling to the end, calls onLoadMore until
 * stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onLoadMore();
	}

	private final TextView mFooter;
	private IXListViewListener mListener;
	private boolean mLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new TextView(context);
		mFooter.setPadding(0, 24, 0, 24);
		mFooter.setGravity(android.view.Gravity.CENTER);
		mFooter.setText("加载更多");
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		mFooter.setVisibility(View.GONE);
		// Marked not selectable so the footer is not treated as a clickable list item; its own
		// click listener still fires.
		addFooterView(mFooter, null, false);
		setOnScrollListener(this);
	}

	public void setPullLoadEnable(boolean enable) {
		mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	private void loadMore() {
		// Needs no load in progress, a listener and a visible footer, so a tap or a scroll to the
		// end during a load does nothing.
		if (!mLoading && mListener != null && mFooter.getVisibility() == View.VISIBLE) {
			mLoading = true;
			mFooter.setText("加载中…");
			mListener.onLoadMore();
		}
	}

	/**
	 * Callers must call this after every load, whether it succeeds or fails, or loadMore stays
	 * blocked.
	 */
	public void stopLoadMore() {
		mLoading = false;
		mFooter.setText("加载更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs only when scrolling stops. getCount includes the footer, so the footer itself must
		// come into view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
