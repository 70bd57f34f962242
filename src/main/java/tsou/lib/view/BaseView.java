package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

/**
 * A part of the home screen: it inflates its view (onCreateView, by default initView's
 * mContainer) and shows the data handed to it through attachData.
 */
public abstract class BaseView extends FrameLayout {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new Async(context);
		addView(onCreateView());
	}

	protected View onCreateView() {
		initView();
		return mContainer;
	}

	protected void initView() {
		mContainer = new View(mContext);
	}

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	/** Hands the loaded data to the view; a failure to show it is logged, not thrown. */
	public void attachData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public View inflate(int layoutRes, ViewGroup root) {
		return View.inflate(mContext, layoutRes, root);
	}

	public void startActivity(Intent intent) {
		if (!(mContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mContext.startActivity(intent);
	}
}
