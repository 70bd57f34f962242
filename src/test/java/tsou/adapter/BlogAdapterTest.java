/*
 * Feeds blog beans to BlogAdapter and checks the views it binds. Type id 1000 gives card rows.
 * Type id 0 picks its row layout from each bean's channel. Each row is checked for title, time,
 * description and picture size.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.TypeConstant;

public class BlogAdapterTest extends AdapterCase {

	@Test
	public void bindsCardsForType1000AndListRowsByChannelOtherwise() {
		List<View> cards = show(new BlogAdapter(activity), TypeConstant.BLOG, TypeConstant.ID_1000, BlogBean.class,
				"[{'chid':'125881','title':'notes','logo':'b45.png'},{'chid':'125881','title':'exams','logo':'b46.png'}]");
		assertEquals(2, cards.size());
		assertEquals("exams", text(cards.get(1), R.id.title));
		// The card height is fixed by the adapter for type 1000 and does not depend on the logo.
		assertEquals(274, cards.get(1).findViewById(R.id.logo).getLayoutParams().height);
		BlogAdapter adapter = new BlogAdapter(activity);
		List<View> rows = show(adapter, TypeConstant.BLOG, TypeConstant.ID_0, BlogBean.class, "["
				+ "{'chid':'125884','title':'tips','logo':'b45.png','content':'text','regtime':'2024-04-02 09:45:00.0'},"
				+ "{'chid':'94114','title':'column','logo':'0.gif','content':'做 账　要细心','regtime':'2024-03-02 09:46:00.0'},"
				+ "{'chid':'125906','title':'essay','logo':'b46.png','content':'三 年　考下','regtime':'2024-03-02 09:46:00.0'}]");
		assertEquals(3, rows.size());
		// the time of blogs with content
		assertEquals("tips", text(rows.get(0), R.id.news_item_title));
		// The stored regtime "…09:45:00.0" loses its last two characters.
		assertEquals("2024-04-02 09:45:00", text(rows.get(0), R.id.news_item_time));
		assertEquals("120x120", size(rows.get(0), R.id.news_item_image));
		assertEquals(View.GONE, visibility(rows.get(0), R.id.news_item_des));
		// 94114/94115: wider picture and a line of content; "0.gif" leaves no picture width
		assertEquals(View.VISIBLE, visibility(rows.get(1), R.id.news_item_des));
		// Both the plain and the full-width spaces are stripped from the content.
		assertEquals("做账要细心", text(rows.get(1), R.id.news_item_des));
		// Width 0 comes from the "0.gif" logo. Height 160 belongs to channel 94114's wider
		// picture.
		assertEquals("0x160", size(rows.get(1), R.id.news_item_image));
		// a recycled row shows its own content only
		adapter.getView(1, rows.get(1), null);
		assertEquals("做账要细心", text(rows.get(1), R.id.news_item_des));
		// 125906/125907: the content in place of the time
		assertEquals("三年考下", text(rows.get(2), R.id.news_item_time));
	}
}
