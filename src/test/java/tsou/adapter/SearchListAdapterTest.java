/*
 * Binds four search results of different types (company, blog, needs, news) through
 * SearchListAdapter. It checks the title, the secondary text line, and whether the picture is
 * shown, hidden or restored when a row is reused for another item.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouBean;

public class SearchListAdapterTest extends AdapterCase {

	@Test
	public void bindsResultsOfEveryTypeAndHidesMissingPictures() {
		SearchListAdapter adapter = new SearchListAdapter(activity);
		// The type and type-id arguments are empty; each TsouBean carries its own type field,
		// which differs row by row.
		List<View> rows = show(adapter, "", "", TsouBean.class, "["
				+ "{'chid':'125892','type':'company','title':'firm','logo':'c21.png','des':'audit','regtime':'2023-12-10 09:21:00.0'},"
				+ "{'chid':'125881','type':'blog','title':'notes','logo':'b45.png','des':'','regtime':'2024-04-02 09:45:00.0'},"
				+ "{'chid':'112035','type':'needs','title':'wanted','logo':'0.gif','regtime':'2024-04-05 09:47:00.0'},"
				+ "{'chid':'125875','type':'news','title':'news','logo':'','regtime':'2024-05-20 09:01:00.0'}]");
		assertEquals(4, rows.size());
		assertEquals("firm", text(rows.get(0), R.id.news_item_title));
		// the description, or else the time to the minute
		assertEquals("audit", text(rows.get(0), R.id.news_item_time));
		// An empty description falls back to regtime cut to the minute, so 2024-04-02 09:45:00.0
		// becomes 2024-04-02 09:45.
		assertEquals("2024-04-02 09:45", text(rows.get(1), R.id.news_item_time));
		assertEquals("60x120", size(rows.get(1), R.id.news_item_image));
		assertEquals(View.VISIBLE, visibility(rows.get(1), R.id.news_item_image));
		// "0.gif" or no logo: no picture
		for (View row : rows.subList(2, 4)) {
			assertEquals(View.GONE, visibility(row, R.id.news_item_image));
			// Hidden pictures also get zero width, which is why a reused row must restore the full
			// size.
			assertEquals(0, row.findViewById(R.id.news_item_image).getLayoutParams().width);
		}
		// a row without a picture, reused for one with a picture, shows it at full size
		assertEquals("60x120", size(adapter.getView(1, rows.get(2), null), R.id.news_item_image));
	}
}
