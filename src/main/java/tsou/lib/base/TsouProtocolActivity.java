package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.XListView;

/**
 * A screen of the app: the title bar (back button main_left_img and title main_title, bound by
 * setContentView), the server helpers, the toast and the login check.
 */
public class TsouProtocolActivity extends Activity {
	protected String TAG = getClass().getSimpleName();
	protected Context mContext;
	protected ServersPort mServersPort;
	protected Protocol mProtocol;
	protected View mMainLeftView;
	protected TextView mMainTitleView;
	protected ToastShow mToastShow;
	protected Async mCommonAsyncTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mServersPort = ServersPort.getInstance();
		mProtocol = Protocol.getInstance(this);
		mToastShow = new ToastShow(this);
		mCommonAsyncTask = new Async(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		mMainLeftView = findViewById(R.id.main_left_img);
		mMainTitleView = (TextView) findViewById(R.id.main_title);
		if (mMainLeftView != null) {
			mMainLeftView.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false)
					? View.VISIBLE : View.GONE);
			mMainLeftView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** An instance of a class the settings name (a view or adapter made with this screen). */
	@SuppressWarnings("unchecked")
	protected <T> T newConfigured(Class<?> type) {
		try {
			return (T) type.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException("cannot make " + type, e);
		}
	}

	/** Adds a loaded page to the list, or says there is no more and stops loading. */
	protected <T> Async.TaskStatusListener<AsyncResult<T>> pageInto(final XListView list,
			final TsouAdapter<T> adapter) {
		return new Async.TaskStatusListener<AsyncResult<T>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<T> result,
					Async.LoadedFrom from) {
				list.stopLoadMore();
				if (result.list.isEmpty()) {
					list.setPullLoadEnable(false);
					mToastShow.show(R.string.not_data);
				} else {
					adapter.refresh(result.list);
				}
			}
		};
	}

	protected boolean isUserLogin() {
		return !HelpClass.isEmpty(AppShareData.userId);
	}
}
