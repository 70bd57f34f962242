/*
 * Title bar view that inflates main_home_title as its container, ignores any attached data, and
 * reports login state from the shared user id.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {
	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
	}
	
	/**
	 * A user counts as logged in only when AppShareData.userId is not empty.
	 */
	public boolean isUserLogin(){
		return !AppShareData.userId.equals("");
	}
}
