/*
 * Sets this app's entries in TsouRescourse.drawable through initResource, which delegates to
 * initDrawable: a menu background of -1, a radio-button background and two guide drawables.
 */
package tsou.config;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {

	/**
	 * 初始资源
	 */
	public static void initResource() {
		// 背景菜单页的背景颜色
		initDrawable();
	}

	// 背景
	private static void initDrawable() {
		TsouRescourse.drawable.MENU_BG = -1;
		// radio按钮
		TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
		// 引导页
		TsouRescourse.drawable.GUARD_ARRAY = new int[]{R.drawable.guid1,R.drawable.guid2};
		
	}

}
