/*
 * Builds the home screen in code as a vertical LinearLayout rather than from a layout file. The
 * configured title view comes first, then each OTHER entry of HOME_DEFINED_TYPE adds a configured
 * view that receives the app's channel list when it arrives from the server. For an area-sorted
 * app, tapping the area text loads the areas and shows them in a dialog.
 */
package tsou.lib.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import tsou.adapter.NewAreaAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.BaseView;

/**
 * The home screen: the title view on top, then one view per HOME_DEFINED_TYPE part, each given
 * the app's channel tree. When the app is sorted by area, its area text offers the areas.
 */
public class MainHomeActivity extends TsouProtocolActivity {
	private LinearLayout mContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContainer = new LinearLayout(this);
		mContainer.setOrientation(LinearLayout.VERTICAL);
		setContentView(mContainer);
		// The title view is added first, so it sits on top and supplies the area text that is
		// looked up below.
		mContainer.addView(this.<BaseView>newConfigured(TsouConfig.VIEW_MAIN_TITLE));
		// Parts are added in HOME_DEFINED_TYPE order; only OTHER parts get a view here.
		for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
			if (part == TsouConfig.HomePart.OTHER) {
				final BaseView view = newConfigured(TsouConfig.VIEW_OTHER);
				// Height 0 with weight 1 makes the view fill the space left under the title;
				// several OTHER views would share it equally.
				mContainer.addView(view, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
				// The channel list URL with page 1 appended, read as ChannelBeans.
				mCommonAsyncTask.taskGetList(mServersPort.List("channel", TsouConfig.APP_CID, "1", "")
						+ 1, ChannelBean.class, "channel",
						new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
							@Override
							public void onResult(AsyncResult.ResultType status,
									AsyncResult<ChannelBean> result, Async.LoadedFrom from) {
								// The view is handed the result whatever the status; after a
								// failure its list is empty.
								view.attachData(result);
							}
						});
			}
		}
		if (TsouConfig.APP_CATEGORY == TsouConfig.Category.AREA) {
			// The area text belongs to the title view, since this screen's content is only the
			// container.
			final TextView areaView = (TextView) findViewById(R.id.area);
			areaView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chooseArea(areaView);
				}
			});
		}
	}

	/** Lists the areas from the server; a tap sets AppShareData.area and the area text. */
	private void chooseArea(final TextView areaView) {
		// The area list is fetched again on each tap, as page 1 read as ChannelBeans.
		mCommonAsyncTask.taskGetList(mServersPort.List("area", TsouConfig.APP_CID, "1", "") + 1,
				ChannelBean.class, "area", new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ChannelBean> result, Async.LoadedFrom from) {
						ListView list = new ListView(mContext);
						list.setAdapter(new NewAreaAdapter(mContext, result.list, areaView));
						// The button has no listener and simply dismisses the dialog.
						new AlertDialog.Builder(mContext).setTitle("选择地区").setView(list)
								.setPositiveButton("确定", null).show();
					}
				});
	}
}
