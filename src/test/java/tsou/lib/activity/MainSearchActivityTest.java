package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.Spinner;

import org.junit.Test;

import tsou.AppTest;
import tsou.adapter.SearchListAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.config.StaticConstant;
import tsou.widget.XListView;

public class MainSearchActivityTest extends AppTest {

	private static MainSearchActivity search(String key, int type) {
		MainSearchActivity activity = launch(MainSearchActivity.class, new Intent());
		((EditText) activity.findViewById(R.id.search_EditText)).setText(key);
		((Spinner) activity.findViewById(R.id.search_spinner1)).setSelection(type);
		activity.findViewById(R.id.search_button).performClick();
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static TsouAdapter<TsouBean> results(MainSearchActivity activity, int count) {
		XListView list = (XListView) activity.findViewById(R.id.listView);
		waitFor("results", () -> list.getAdapter() != null && ((TsouAdapter<?>) ((HeaderViewListAdapter)
				list.getAdapter()).getWrappedAdapter()).getList().size() == count);
		rows(list);
		return (TsouAdapter<TsouBean>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void searchOfOneTypeListsItsItemsAndATapOpensTheItem() {
		MainSearchActivity activity = search("会计", 2);
		TsouAdapter<TsouBean> results = results(activity, 3);
		assertEquals(SearchListAdapter.class, results.getClass());
		assertEquals("image", StaticConstant.searchType);
		for (TsouBean bean : results.getList()) {
			assertTrue(bean.getTitle().contains("会计"));
		}
		((XListView) activity.findViewById(R.id.listView)).getChildAt(0).performClick();
		Intent item = started();
		assertEquals("http://appserver.example/MobiSoft/Image_Page?id=" + results.getItem(0).getIid(),
				item.getStringExtra("ExtraWebUrl"));
		assertEquals("image", item.getStringExtra("ExtraType"));
	}

	@Test
	public void searchOfAllTypesKeepsEachResultsTypeAndOpensNeedsByTheirId() {
		MainSearchActivity activity = search("会计", 0);
		TsouAdapter<TsouBean> results = results(activity, 10);
		assertEquals("", StaticConstant.searchType);
		int needs = -1;
		for (int i = 0; i < results.getCount(); i++) {
			if ("needs".equals(results.getItem(i).getType())) {
				needs = i;
			}
		}
		assertTrue(needs >= 0);
		((XListView) activity.findViewById(R.id.listView)).getChildAt(needs).performClick();
		assertEquals("http://appserver.example/MobiSoft/Needs_Page?id=" + results.getItem(needs).getId(),
				started().getStringExtra("ExtraWebUrl"));
	}

	@Test
	public void emptyKeywordSearchesNothing() {
		MainSearchActivity activity = search(" ", 0);
		assertEquals("请输入搜索关键字", toast());
		assertNull(((XListView) activity.findViewById(R.id.listView)).getAdapter());
	}
}
