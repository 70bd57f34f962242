/*
 * Searches the items by a keyword, within one type of SEARCH_TYPE_ARRAY or, when
 * IS_MENU_SEARCH_ALL is set, across all types. onCreate fills the type spinner; each search()
 * makes a fresh ADAPTER_SEARCH adapter and loads page 1, and onLoadMore fetches each later page
 * with the same keyword and type. The chosen type is also put in StaticConstant.searchType.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.XListView;

/**
 * Searches the items by keyword, of one type of SEARCH_TYPE_ARRAY or of all types, and lists
 * them page by page through ADAPTER_SEARCH, whose rows open the items.
 */
public class MainSearchActivity extends TsouProtocolActivity implements
		XListView.IXListViewListener {
	private EditText mKeyword;
	private Spinner mTypes;
	private XListView mListView;
	private TsouAdapter<TsouBean> mAdapter;
	/**
	 * mTypeList and mTypeIdList stay parallel, so one spinner position indexes both.
	 */
	private final List<String> mTypeList = new ArrayList<String>();
	private final List<String> mTypeIdList = new ArrayList<String>();
	private String mKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search);
		mMainTitleView.setText("搜索");
		mKeyword = (EditText) findViewById(R.id.search_EditText);
		mTypes = (Spinner) findViewById(R.id.search_spinner1);
		mListView = (XListView) findViewById(R.id.listView);
		if (TsouConfig.IS_MENU_SEARCH_ALL) {
			// An empty type heads both lists and stands for all types.
			mTypeList.add("");
			mTypeIdList.add("");
		}
		for (int i = 0; i < TsouConfig.SEARCH_TYPE_ARRAY.length; i++) {
			mTypeList.add(TsouConfig.SEARCH_TYPE_ARRAY[i]);
			// A type's ids are sent joined by commas: {"3","7"} becomes "3,7".
			mTypeIdList.add(TextUtils.join(",", TsouConfig.SEARCH_TYPEID_ARRAY[i]));
		}
		List<String> labels = new ArrayList<String>(mTypeList);
		// The spinner shows 全部 for the empty all-types entry and the type name for the rest.
		labels.replaceAll(type -> type.isEmpty() ? "全部" : type);
		mTypes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				labels));
		mListView.setXListViewListener(this);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	private void search() {
		mKey = mKeyword.getText().toString().trim();
		if (mKey.length() == 0) {
			mToastShow.show("请输入搜索关键字");
			return;
		}
		StaticConstant.searchType = mTypeList.get(mTypes.getSelectedItemPosition());
		// A new adapter for each search drops the old results and restarts the page index at 1.
		mAdapter = newConfigured(TsouConfig.ADAPTER_SEARCH);
		mAdapter.setType(StaticConstant.searchType, mTypeIdList.get(mTypes.getSelectedItemPosition()));
		mListView.setAdapter(mAdapter);
		// Paging is turned on again because pageInto turns it off once a search runs out of pages.
		mListView.setPullLoadEnable(true);
		onLoadMore();
	}

	/** Loads the next page of results. */
	@Override
	public void onLoadMore() {
		// The URL ends with the page number to load. Results are read as plain TsouBeans, so they
		// carry only the base fields.
		mCommonAsyncTask.taskGetList(mServersPort.Search(mKey, StaticConstant.searchType,
				mTypeIdList.get(mTypes.getSelectedItemPosition())) + mAdapter.getPageIndex(),
				TsouBean.class, StaticConstant.searchType,
				pageInto(mListView, mAdapter));
	}
}
