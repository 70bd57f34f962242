/*
 * Fills in the app-wide static settings inherited from TsouConfig through one static call,
 * initConstants. The settings cover the home page (area category, a custom OTHER section, bottom
 * tabs for home, personal, map and more), splash and guide screens, the ad banner and icon grid,
 * the adapter and view classes used for each content type, and feature flags. Values are literals,
 * constants or class references assigned in sequence, so when a field is assigned twice the later
 * value is the one left after the method returns. Both search arrays hold two entries: NEEDS and
 * IMAGE, and two rows of type ID constants.
 */
package tsou.config;

import android.view.Gravity;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.ListColumnAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.SearchListAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * The fields written below are not declared here but inherited from TsouConfig, so they hold these
 * values only once initConstants has run.
 */
public class AppConfig extends TsouConfig {

	/**
	 * 初始化常量
	 */
	public static void initConstants() {
		
		// 首页分类
		APP_CATEGORY = Category.AREA;

		// 首页自定义区域
		HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };
		// 底部标签
		TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME,BottomType.PERSEONAL,BottomType.MAP,BottomType.MORE };

		// 身份
		APP_CID = "2945";
		// 收藏分享身份缩写
		APP_SHARE_URL_INDENT = "MUZV9I";
		// 启动页-是否需要引导页
		BOOT_NEED_SPLASH = true;
		// AppResource.initDrawable fills GUARD_ARRAY, marked there as the guide page, with two
		// drawables.
		BOOT_NEED_GUIDE = true;
		// 是否有显示多个广告
		BOOT_HAS_MULTI_SPLASH = false;
		BOOT_SPLASH_MULTI_NUM = 2;
		// 显示闪屏停留时间
		BOOT_SPLASH_TIME = 4000;

		// 首页天气标签
		HOME_HAS_WEATHER = false;

		// 首页顶部标签
		HOME_HAS_TITLE_BAR = false;
		
		// 首页底部标签
		HOME_HAS_BOTTOM_TAB = true;

		// 首页广告标题
		AD_HAS_TITLE = false;
		// 首页广告点
		AD_HAS_POINTS = true;
		// Gravity flags are bit masks, so OR-ing them places the dots horizontally centred and at
		// the bottom.
		AD_POINTS_POSITION = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// 首页广告自动跳动
		AD_AUTO_SCROLL = true;
		AD_HEIGHT = 320;

		// 首页图标标题
		GRID_HAS_TITLE = false;
		// 首页图标列数
		GRID_COLUMN = 4;
		// 首页图标大小
		GRID_WIDTH = 130;
		GRID_HEIGHT = 130;
		// 首页图标初始
		GRID_DATA_START = 0;
		GRID_DATA_END = 12;
		// 首页GridView的间距
		GRID_HORIZONTAL_SPACING_TEMP = 20;
		GRID_VERTICAL_SPACING_TEMP = 20;

		// 资讯单个布局
		ADAPTER_NEWS = NewsListAdapter.class;
		// Adapters are stored as Class objects, not instances, and both news slots name the same
		// class.
		ADAPTER_NEWS1 = NewsListAdapter.class;
		// 单位单个显示样式
		ADAPTER_COMPANY = CompanyAdapter.class;
		// 图文单个新闻显示样式
		ADAPTER_IMAGE = ImageAdapter.class;
		// 微博单个显示样式
		ADAPTER_BLOG = BlogAdapter.class;
		// 求购单个显示样式
		ADAPTER_NEEDS = NeedsAdapter.class;
		// 产品单个显示样式
		ADAPTER_PRODUCT = ProductAdapter.class;
		// 展会单个显示样式
		ADAPTER_SHOW = ShowAdapter.class;

		// 搜索适配器 SearchListAdapter ,NeedsListAdapter
		ADAPTER_SEARCH = SearchListAdapter.class;
		// 群单一展示
		ADAPTER_GROUP = GroupAdapter.class;

		// 普通列展示
		ADAPTER_LISTCOLUMN = ListColumnAdapter.class;

		//是否有电子书
		HAS_BOOK = false;
		
		// 搜索支持的类型
		SEARCH_TYPE_ARRAY = new String[] { TypeConstant.NEEDS,
				TypeConstant.IMAGE };
		// 搜索支持的类型ID
		SEARCH_TYPEID_ARRAY = new String[][] {
				new String[] { TypeConstant.ID_1000, TypeConstant.ID_1000 },
				new String[] { TypeConstant.ID_11 } };

		// 自定义其他页面
		VIEW_OTHER = OtherView.class;
		// 自定义首页顶部
		VIEW_MAIN_TITLE = MainHomeTitleView.class;

		// 首页是否有此功能
		IS_MENU_SEARCH_ALL = true;
		// 广告小变大
		BIAN_MIN_SCALE = 0.96f;

		// 列表页是否有一级标题栏
		LIST_HAS_COLUMN_TITLE = false;

		// 是否个人中心在设置里面
		SETTING_IS_PERSONAL_IN_SETTING = false;

		// 搜索是否有差异性背景
		SEARCH_HAS_ITEM_DIFFERENT_BG = true;
		
		// 列表是否有分隔符
		LISTVIEW_HAS_DIVIDER = false;
		// 列表有分隔符的类型
		LIST_HAS_DIVIDER_TYPE_ARRAY = null;
		// 列表在某类型下分隔符
		LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = null;
		//是否具有收藏功能
		HAS_BOOK = true;
		//首页是否具有滚动文字
		HAVE_SLIDER = false;
		
		//是否有通知状态栏
		HAS_NOTIFICATION = false;
		
		//是否能用同一套用户系统，如果是，调用接口用同一个链接（android或web）
		LOGIN_ANDROID_AND_WEB = false;
		
		//除每一类型的右端搜索全部，以外，是否具有搜索功能
		HAVE_SEARCH_BUTTON = new String[] { "125559", "125561", "125564",
				"125566", "125570", "125572", "125575" };
		
		MAP_SEARCH = false;
		
		//需求标题是否分栏显示
		NEEDS_SEPARATE = true;
		
		//是否特殊处理在线缴费
		NEED_SPECIAL_PAYMENT = false;
		
	}

}
