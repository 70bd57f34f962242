/*
 * Drives MainSearchActivity through its own form: it fills the keyword EditText, picks a spinner
 * position, clicks the search button, then inspects the XListView's adapter and the intents that
 * row taps start. search returns right after the click and does no waiting. results holds until
 * the list's wrapped adapter has exactly the expected number of beans. tap clicks a row, checks
 * that no intent has started yet, and only then waits for one.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tsou.AppTest;
import tsou.adapter.SearchListAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.config.StaticConstant;
import tsou.widget.XListView;

public class MainSearchActivityTest extends AppTest {

	/**
	 * The spinner position chooses the search type. The tests below show position 2 giving
	 * searchType "image" and position 0 giving "".
	 */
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
		// The cast shows the list's adapter is a HeaderViewListAdapter, so the TsouAdapter is
		// unwrapped before its size is read. The null check covers the time before the search sets
		// any adapter. The size must equal count exactly.
		waitFor("results", () -> list.getAdapter() != null && ((TsouAdapter<?>) ((HeaderViewListAdapter)
				list.getAdapter()).getWrappedAdapter()).getList().size() == count);
		rows(list);
		return (TsouAdapter<TsouBean>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Taps a row: the tap returns at once, the item opens once its lookups have loaded. */
	private static Intent tap(MainSearchActivity activity, int row) {
		rows((XListView) activity.findViewById(R.id.listView)).get(row).performClick();
		// The intent must still be absent right after the click. The item only opens after its
		// lookups finish, so the click itself must not block.
		assertNull("the tap waited for the network", started());
		// The one-element array lets the lambda keep the intent it saw, because a lambda can only
		// capture effectively final locals.
		Intent[] item = new Intent[1];
		waitFor("the item", () -> (item[0] = started()) != null);
		return item[0];
	}

	@Test
	public void searchOfOneTypeListsItsItemsAndATapOpensTheItem() {
		// Position 2 searches images only. Every one of the three results must have the keyword in
		// its title.
		MainSearchActivity activity = search("会计", 2);
		TsouAdapter<TsouBean> results = results(activity, 3);
		assertEquals(SearchListAdapter.class, results.getClass());
		assertEquals("image", StaticConstant.searchType);
		for (TsouBean bean : results.getList()) {
			assertTrue(bean.getTitle().contains("会计"));
		}
		Intent item = tap(activity, 0);
		assertEquals("http://appserver.example/MobiSoft/Image_Page?id=" + results.getItem(0).getIid(),
				item.getStringExtra("ExtraWebUrl"));
		assertEquals("image", item.getStringExtra("ExtraType"));
	}

	@Test
	public void searchOfAllTypesKeepsEachResultsTypeAndOpensEachResultsOwnPage() throws Exception {
		// Position 0 searches all types, which leaves StaticConstant.searchType as "".
		MainSearchActivity activity = search("财", 0);
		TsouAdapter<TsouBean> results = results(activity, 9);
		assertEquals("", StaticConstant.searchType);
		// Company rows go to the front of order and the others to its end. For example, types
		// [news, company, image] give [0], then [1, 0], then [1, 0, 2].
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < results.getCount(); i++) {
			// The company first; each tap loads its own row's typeid.
			order.add("company".equals(results.getItem(i).getType()) ? 0 : order.size(), i);
		}
		// The result set must contain at least one company.
		assertEquals("company", results.getItem(order.get(0)).getType());
		// Every tap is made on the same activity. Each intent's ExtraType must equal that row's
		// own type, and each opened page must belong to that row's title.
		for (int i : order) {
			Intent item = tap(activity, i);
			assertEquals(results.getItem(i).getType(), item.getStringExtra("ExtraType"));
			assertOpensPageOf(results.getItem(i).getTitle(), item);
		}
	}

	@Test
	public void emptyKeywordSearchesNothing() {
		// A single space counts as an empty keyword. The expected toast asks for a search keyword,
		// and no adapter is ever set.
		MainSearchActivity activity = search(" ", 0);
		assertEquals("请输入搜索关键字", toast());
		assertNull(((XListView) activity.findViewById(R.id.listView)).getAdapter());
	}
}
