package tsou.lib.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.NetworkConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ToastShow;
import tsou.view.ADViewPager;
import tsou.widget.ADLayout;

/**
 * The app's background requests. Each runs off the UI thread and reports to its listener on the
 * UI thread.
 */
public class Async {

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}

	public enum LoadedFrom {
		NETWORK
	}

	private interface Work<T> {
		boolean run(AsyncResult<T> result) throws Exception;
	}

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	private <T> void execute(final Work<T> work, final TaskStatusListener<AsyncResult<T>> listener) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final AsyncResult<T> result = new AsyncResult<T>();
				boolean success;
				try {
					success = work.run(result);
				} catch (Exception e) {
					e.printStackTrace();
					success = false;
				}
				final AsyncResult.ResultType status = success ? AsyncResult.ResultType.SUCCESS
						: AsyncResult.ResultType.FAIL;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onResult(status, result, LoadedFrom.NETWORK);
						}
					}
				});
			}
		});
	}

	/** A request that succeeds when the server answers "1". */
	private Work<Integer> answersOne(final String url) {
		return new Work<Integer>() {
			@Override
			public boolean run(AsyncResult<Integer> result) throws Exception {
				return "1".equals(Protocol.getInstance(mContext).getJsonData(url));
			}
		};
	}

	/** Loads a JSON array of beans; msg of the result is the given type. */
	public <T> void taskGetList(final String url, final Class<T> beanClass, final String type,
			TaskStatusListener<AsyncResult<T>> listener) {
		execute(new Work<T>() {
			@Override
			public boolean run(AsyncResult<T> result) throws Exception {
				result.msg = type;
				List<T> list = new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(url),
						TypeToken.getParameterized(List.class, beanClass).getType());
				if (list != null) {
					result.list.addAll(list);
				}
				return true;
			}
		}, listener);
	}

	/** Gets the reply to a URL as text, into msg of the result. */
	public void taskGet(final String url, TaskStatusListener<AsyncResult<String>> listener) {
		execute(new Work<String>() {
			@Override
			public boolean run(AsyncResult<String> result) throws Exception {
				result.msg = Protocol.getInstance(mContext).getJsonData(url);
				return true;
			}
		}, listener);
	}

	/** Starts the ad banner (ADViewPager loads Adv_List into the layout's pager and points). */
	public void taskInitAD(ADLayout adLayout, Object cache,
			TaskStatusListener<AsyncResult<ADBean>> listener) {
		ADViewPager.setADViewPager(adLayout.getViewPager(), mContext,
				(LinearLayout) adLayout.getADPointLayout());
		listener.onResult(AsyncResult.ResultType.SUCCESS, new AsyncResult<ADBean>(),
				LoadedFrom.NETWORK);
	}

	/** Posts the logged-in user's comment (or question) on an item; the server answers "1". */
	public void taskSendReport(String chid, String type, String title, String content,
			Object cache, TaskStatusListener<AsyncResult<Integer>> listener) {
		final String url = NetworkConstant.sPortServe() + "Comment_Add?id=" + Uri.encode(chid)
				+ "&type=" + Uri.encode(type) + "&title=" + Uri.encode(title) + "&content="
				+ Uri.encode(content) + "&uid=" + AppShareData.userId;
		execute(answersOne(url), listener);
	}

	/** Adds an item to the logged-in user's cart and tells the user how it went. */
	public void taskAddToShoppingCart(String isGroup, String gid,
			final TaskStatusListener<AsyncResult<Integer>> listener) {
		final String url = NetworkConstant.sPortServe() + "Cart_Add?gid=" + gid + "&group="
				+ isGroup + "&uid=" + AppShareData.userId;
		execute(answersOne(url), new TaskStatusListener<AsyncResult<Integer>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> result,
					LoadedFrom loadedFrom) {
				ToastShow.getInstance(mContext).show(status == AsyncResult.ResultType.SUCCESS
						? "已加入购物车" : "加入购物车失败");
				if (listener != null) {
					listener.onResult(status, result, loadedFrom);
				}
			}
		});
	}
}
