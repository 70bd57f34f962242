/*
 * Checks the rows NewsListAdapter binds. Under type id 0, each bean's channel picks the picture
 * size, the text on the time line, an arrow or a fixed icon. Type id 1 pairs items two a row, with
 * titles hidden for image lists. Type id 2 gives one large picture a row without a title. The last
 * test waits for descriptions the beans themselves lack.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;

public class NewsListAdapterTest extends AdapterCase {

	/**
	 * Arguments come in channel and logo pairs. Item i / 2 gets title n, summary s and iid "50" +
	 * i, so the second pair's iid is "502".
	 */
	private static String news(String... chidAndLogo) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < chidAndLogo.length; i += 2) {
			json.append(i == 0 ? "" : ",").append("{'iid':'50").append(i).append("','chid':'").append(chidAndLogo[i])
					.append("','title':'n").append(i / 2).append("','logo':'").append(chidAndLogo[i + 1])
					.append("','des':'s").append(i / 2).append("','regtime':'2024-05-20 09:01:00.0'}");
		}
		return json + "]";
	}

	@Test
	public void typeId0RowsFollowTheirChannels() {
		NewsListAdapter adapter = new NewsListAdapter(activity);
		List<View> rows = show(adapter, TypeConstant.NEWS, TypeConstant.ID_0, NewsListBean.class,
				news("125875", "n1.png", "125875", "0.gif", "125555", "n2.png", "114560", "n3.png", "125582", "n4.png",
						"118423", "n5.png"));
		assertEquals(6, rows.size());
		assertEquals("n0", text(rows.get(0), R.id.news_item_title));
		assertEquals("2024-05-20 09:01:00", text(rows.get(0), R.id.news_item_time));
		assertEquals("120x120", size(rows.get(0), R.id.news_item_image));
		// The second item's "0.gif" logo leaves width 0 at the default height 120.
		assertEquals("0x120", size(rows.get(1), R.id.news_item_image));
		// 125555/125557: larger picture and the summary; 114560-114562: larger picture and time
		assertEquals("s2", text(rows.get(2), R.id.news_item_time));
		assertEquals("160x160", size(rows.get(2), R.id.news_item_image));
		assertEquals("2024-05-20 09:01:00", text(rows.get(3), R.id.news_item_time));
		assertEquals("160x160", size(rows.get(3), R.id.news_item_image));
		// 125582 and 118396-118404 show the arrow; 118423-118426 a fixed icon instead of the logo
		assertEquals(View.VISIBLE, visibility(rows.get(4), R.id.news_item_clock));
		ImageView icon = (ImageView) rows.get(5).findViewById(R.id.news_item_image);
		assertEquals(tsou.lib.R.drawable.special_icon1, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// a reused arrow row shows an ordinary item without the arrow, on one line
		View reused = adapter.getView(0, rows.get(4), null);
		assertEquals(View.GONE, visibility(reused, R.id.news_item_clock));
		assertEquals(1, ((TextView) reused.findViewById(R.id.news_item_title)).getMaxLines());
	}

	@Test
	public void typeId1PairsAndTypeId2ShowsLargePictures() {
		List<View> rows = show(new NewsListAdapter(activity), TypeConstant.NEWS, TypeConstant.ID_1, NewsListBean.class,
				news("125875", "n1.png", "125875", "n2.png", "125875", "n3.png"));
		// Three items two a row give two rows, with item n1 as the first row's right half.
		assertEquals(2, rows.size());
		assertEquals("n1", text(rows.get(0), R.id.textViewList1));
		assertEquals("287x287", size(rows.get(0), R.id.imageViewList));
		assertEquals(View.INVISIBLE, ((View) rows.get(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		// pictures-only when the list is of images
		rows = show(new NewsListAdapter(activity), TypeConstant.IMAGE, TypeConstant.ID_1, NewsListBean.class,
				news("125875", "n1.png", "125875", "n2.png"));
		assertEquals(View.GONE, visibility(rows.get(0), R.id.textViewList));
		rows = show(new NewsListAdapter(activity), TypeConstant.NEWS, TypeConstant.ID_2, NewsListBean.class,
				news("125876", "n13.png", "125876", "n14.png"));
		assertEquals(2, rows.size());
		assertEquals("640x320", size(rows.get(1), R.id.news_item_image));
		assertEquals(View.GONE, visibility(rows.get(1), R.id.news_item_title));
	}

	@Test
	public void typeId2RowsEachShowTheirOwnItemsContent() {
		// These beans carry no description, so the expected texts come from elsewhere, keyed by
		// each iid. The wait passes only once each row shows its own item's text.
		List<View> rows = show(new NewsListAdapter(activity), TypeConstant.NEWS, TypeConstant.ID_2, NewsListBean.class,
				"[{'iid':'5013','chid':'125876','logo':'n13.png'},{'iid':'5014','chid':'125876','logo':'n14.png'}]");
		waitFor("each row's content", () -> text(rows.get(0), R.id.news_item_des).equals("会计法修订草案全文。")
				&& text(rows.get(1), R.id.news_item_des).equals("企业会计制度问答全文。"));
	}
}
