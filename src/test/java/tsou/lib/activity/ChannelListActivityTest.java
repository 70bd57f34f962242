package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.AppTest;
import tsou.activity.Advisory;
import tsou.adapter.ListColumnAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

public class ChannelListActivityTest extends AppTest {

	/** The channel as the home screen gets it from the stand-in, with its sub-channels. */
	private static ChannelBean channel(String chid) throws Exception {
		// Fetches the app's channel list and parses it into a tree that is then searched by chid.
		String url = ServersPort.getInstance().List("channel", TsouConfig.APP_CID, "1", "") + 1;
		ChannelBean found = find(beans(ChannelBean.class,
				Protocol.getInstance(null).getJsonData(url)), chid);
		// Fails with the chid in the message instead of a later NullPointerException.
		assertTrue("no channel " + chid, found != null);
		return found;
	}

	/**
	 * Depth-first search in list order: a channel is matched before its sub-channels, the first
	 * match wins, and null is returned when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	private static ChannelBean find(List<ChannelBean> channels, String chid) {
		for (ChannelBean channel : channels) {
			ChannelBean found = chid.equals(channel.getChid()) ? channel
					: channel.getSon() == null ? null : find(channel.getSon(), chid);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the channel as its grid cell does, and waits for its first page. */
	private static ChannelListActivity open(String chid, int rows) throws Exception {
		// A plain activity is enough as the starting context that Skip needs.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		new Skip(home).skipToListActivity(channel(chid));
		ChannelListActivity list = launch(ChannelListActivity.class, started());
		// The first page must reach exactly this row count, so a channel with a different number
		// of items never satisfies the wait.
		waitFor(chid + " rows", () -> adapter(list).getList().size() == rows);
		rows(listView(list));
		return list;
	}

	private static XListView listView(Activity activity) {
		return (XListView) activity.findViewById(R.id.listView);
	}

	private static TsouAdapter<?> adapter(Activity activity) {
		// XListView wraps its adapter for headers and footers, so the TsouAdapter is unwrapped
		// from the HeaderViewListAdapter.
		return (TsouAdapter<?>) ((android.widget.HeaderViewListAdapter) listView(activity)
				.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void eachTypeListsItsItemsThroughTheConfiguredAdapter() throws Exception {
		// Each case gives the chid, the expected first-page row count, and the adapter class
		// configured for that channel's type.
		Object[][] cases = { { "125892", 3, TsouConfig.ADAPTER_COMPANY },
				{ "125561", 3, TsouConfig.ADAPTER_IMAGE }, { "125881", 2, TsouConfig.ADAPTER_BLOG },
				{ "125882", 2, TsouConfig.ADAPTER_NEEDS }, { "125559", 3, TsouConfig.ADAPTER_PRODUCT },
				{ "125883", 2, TsouConfig.ADAPTER_SHOW }, { "125880", 3, TsouConfig.ADAPTER_GROUP },
				{ "94058", 3, TsouConfig.ADAPTER_NEWS } };
		for (Object[] c : cases) {
			ChannelListActivity list = open((String) c[0], (Integer) c[1]);
			assertEquals(c[2], adapter(list).getClass());
			assertEquals(channel((String) c[0]).getTitle(), ((android.widget.TextView) list
					.findViewById(R.id.main_title)).getText().toString());
		}
	}

	@Test
	public void loadMoreAddsTheNextPageThenSaysThereIsNoMore() throws Exception {
		ChannelListActivity list = open("125875", 10);
		// The last child is used as the load-more footer.
		View footer = listView(list).getChildAt(listView(list).getChildCount() - 1);
		footer.performClick();
		// Page 1 gives 10 rows and page 2 adds 2, making 12; the page index then reads 3, the next
		// page to request.
		waitFor("page 2", () -> adapter(list).getList().size() == 12);
		assertEquals(3, adapter(list).getPageIndex());
		footer.performClick();
		// A second click finds no more data: the no-data toast shows and the list stays at 12.
		waitFor("no more", () -> list.getString(R.string.not_data).equals(toast()));
		assertEquals(12, adapter(list).getList().size());
	}

	@Test
	public void emptyChannelSaysSo() throws Exception {
		ChannelListActivity list = open("125889", 0);
		waitFor("toast", () -> list.getString(R.string.not_data).equals(toast()));
	}

	@Test
	public void subChannelsListThroughListColumnAndOpenTheirListsOrConsultation() throws Exception {
		// This channel has sub-channels, so the list shows them through ListColumnAdapter.
		ChannelListActivity list = open("125885", 4);
		assertEquals(ListColumnAdapter.class, adapter(list).getClass());
		XListView listView = listView(list);
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		Intent sub = started();
		assertEquals("125888", ((ChannelBean) sub.getSerializableExtra("ExtraBean")).getChid());
		// The fourth row is clicked directly rather than through an item click, and it opens the
		// consultation screen instead of a sub-channel list.
		listView.getChildAt(3).performClick();
		Intent advisory = started();
		assertEquals(Advisory.class.getName(), advisory.getComponent().getClassName());
		assertEquals("在线咨询", advisory.getStringExtra("mTitle"));
	}

	@Test
	public void rowTapOpensTheItemPageAndItsComments() throws Exception {
		ChannelListActivity list = open("94058", 3);
		Object first = adapter(list).getItem(0);
		listView(list).performItemClick(listView(list).getChildAt(0), 0, 0);
		Intent item = started();
		String iid = ((tsou.lib.base.TsouBean) first).getIid();
		assertEquals(iid, item.getStringExtra("ExtraChid"));
		assertEquals("news", item.getStringExtra("ExtraType"));
		// The page URL is built from the item's iid, the same id passed as ExtraChid.
		assertEquals("http://appserver.example/MobiSoft/News_Page?id=" + iid,
				item.getStringExtra("ExtraWebUrl"));
		WebViewShow page = launch(WebViewShow.class, item);
		assertEquals(((tsou.lib.base.TsouBean) first).getTitle(), ((android.widget.TextView) page
				.findViewById(R.id.main_title)).getText().toString());
		assertEquals(item.getStringExtra("ExtraWebUrl"),
				shadowOf((WebView) page.findViewById(R.id.news_webview)).getLastLoadedUrl());
		page.findViewById(R.id.check_comment).performClick();
		Intent comments = started();
		assertEquals(DetailCommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(iid, comments.getStringExtra("ExtraChid"));
		assertEquals("news", comments.getStringExtra("ExtraType"));
		assertEquals(((tsou.lib.base.TsouBean) first).getTitle(), comments.getStringExtra("beanTitle"));
		assertEquals(1, comments.getIntExtra("isShowKb", 0));

		// Company rows are checked with the shared page assertion, one for each of the three
		// items.
		ChannelListActivity companies = open("125892", 3);
		for (int i = 0; i < 3; i++) {
			listView(companies).performItemClick(listView(companies).getChildAt(i), i, 0);
			assertOpensPageOf(((tsou.lib.base.TsouBean) adapter(companies).getItem(i)).getTitle(), started());
		}
	}

	@Test
	public void cellTapOfATwoColumnListOpensThatCellsItem() throws Exception {
		ChannelListActivity list = open("125559", 3);
		XListView listView = listView(list);
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		// A row tap on a two-column list starts nothing; only a tap on a cell opens an item.
		assertNull(started());
		listView.getChildAt(0).findViewById(R.id.imageViewList1).performClick();
		Intent item = started();
		// The right-hand cell of row 0 (imageViewList1) holds item 1, so item 1's iid builds the
		// expected URL.
		String iid = ((tsou.lib.base.TsouBean) adapter(list).getItem(1)).getIid();
		assertEquals("http://appserver.example/MobiSoft/Product_Page?id=" + iid,
				item.getStringExtra("ExtraWebUrl"));
		assertEquals("product", item.getStringExtra("ExtraType"));
	}
}
