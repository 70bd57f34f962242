/*
 * Launches MainHomeActivity and checks its parts once their asynchronous loads finish. These are
 * the ad banner with its point indicators, the channel and company grids and the screens their
 * cells open, OtherView's extra blog, show and company-pair loaders, the area picker, and a home
 * screen whose requests all fail. One test rewrites the file named by stub.data and resets
 * StubServer so the pair loader finds companies. It restores the property and deletes the
 * temporary file in finally.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tsou.AppTest;
import tsou.activity.Advisory;
import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.stub.StubServer;
import tsou.view.OtherView;
import tsou.widget.ADLayout;
import tsou.zxing.MipcaActivityCapture;

public class MainHomeActivityTest extends AppTest {

	private MainHomeActivity home() {
		return launch(MainHomeActivity.class, new Intent());
	}

	@Test
	public void adBannerShowsAdsWithPointsAndOpensTheAdPage() {
		MainHomeActivity activity = home();
		ADLayout adLayout = (ADLayout) activity.findViewById(R.id.adlayout);
		ViewPager pager = adLayout.getViewPager();
		// Waits for both an adapter and at least one created page before the pages are inspected.
		waitFor("ads", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
		// Three ads: fewer than five, so the pager holds each twice and starts on the first.
		assertEquals(600, pager.getCurrentItem());
		LinearLayout points = (LinearLayout) adLayout.getADPointLayout();
		assertEquals(3, points.getChildCount());
		View image = pager.getChildAt(0).findViewById(R.id.item_image);
		// The ad's id comes from the ADBean tag on the image and builds the expected page URL.
		image.performClick();
		Intent intent = started();
		assertEquals(WebViewShow.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://appserver.example/MobiSoft/Adv_Page?id=" + ((ADBean) image.getTag()).getId(),
				intent.getStringExtra("ExtraWebUrl"));

		// Removing the active network makes the same tap start nothing and show the no-network
		// toast instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		image.performClick();
		assertNull(started());
		assertEquals(activity.getString(R.string.waiting_no_net), toast());
	}

	@Test
	public void channelCellsCompaniesSearchRowAndScanButtonOpenTheirScreens() throws Exception {
		MainHomeActivity activity = home();
		LinearLayout ll2 = (LinearLayout) activity.findViewById(R.id.ll2);
		waitFor("channel grids", () -> ll2.getChildCount() == 4);
		GridView grid = (GridView) ll2.getChildAt(0).findViewById(R.id.gv_normal);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			ChannelBean channel = (ChannelBean) grid.getAdapter().getItem(i);
			grid.getAdapter().getView(i, null, grid).performClick();
			Intent intent = started();
			// Channel 125874 opens the consultation screen with its title, and every other cell
			// passes its ChannelBean on.
			if (channel.getChid().equals("125874")) {
				assertEquals(Advisory.class.getName(), intent.getComponent().getClassName());
				assertEquals("财务咨询", intent.getStringExtra("mTitle"));
			} else {
				assertEquals(channel.getChid(),
						((ChannelBean) intent.getSerializableExtra("ExtraBean")).getChid());
			}
		}
		LinearLayout ll3 = (LinearLayout) activity.findViewById(R.id.ll3);
		waitFor("companies", () -> ll3.getChildCount() == 1);
		GridView companies = (GridView) ll3.getChildAt(0).findViewById(R.id.gv_normal);
		for (int i = 0; i < companies.getAdapter().getCount(); i++) {
			companies.getAdapter().getView(i, null, companies).performClick();
			assertOpensPageOf(((ImageListBean) companies.getAdapter().getItem(i)).getTitle(), started());
		}
		// The ll1 row opens search, and btn_sao opens the capture screen.
		activity.findViewById(R.id.ll1).performClick();
		assertEquals(MainSearchActivity.class.getName(), started().getComponent().getClassName());
		activity.findViewById(R.id.btn_sao).performClick();
		assertEquals(MipcaActivityCapture.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void blogShowAndCompanyPairLoadersShowTheirGrids() throws Exception {
		// The data with the other companies moved into the channel that the pair loader reads.
		String file = System.getProperty("stub.data");
		Path data = Files.createTempFile("data", ".json");
		// Moves every item of channel 125893 into 125892 by a text replacement in the JSON file.
		Files.writeString(data, Files.readString(Path.of(file)).replace("\"channel\":\"125893\"", "\"channel\":\"125892\""));
		System.setProperty("stub.data", data.toString());
		try {
			// The reset comes after the property change and before the home screen makes its
			// requests.
			StubServer.reset();
			MainHomeActivity activity = home();
			LinearLayout ll2 = (LinearLayout) activity.findViewById(R.id.ll2);
			LinearLayout ll3 = (LinearLayout) activity.findViewById(R.id.ll3);
			waitFor("home", () -> ll2.getChildCount() == 4 && ll3.getChildCount() == 1);
			View view = ll2;
			// Walks up the parents from ll2 to the enclosing OtherView, whose loaders fill both
			// ll2 and ll3.
			while (!(view instanceof OtherView)) {
				view = (View) view.getParent();
			}
			OtherView other = (OtherView) view;
			// The loaders are inner classes of OtherView, so each is created on that instance and
			// executed by the test.
			other.new BlogInfo().execute();
			// The blog grid is appended as the fifth child of ll2.
			waitFor("blog grid", () -> ll2.getChildCount() == 5);
			GridView blogs = (GridView) ll2.getChildAt(4).findViewById(R.id.gv_normal);
			assertEquals(3, blogs.getAdapter().getCount());
			assertTrue(texts(blogs.getAdapter().getView(2, null, blogs)).contains("培训报名公告"));
			other.new ShowInfo().execute();
			waitFor("show grid", () -> ll3.getChildCount() == 2);
			GridView shows = (GridView) ll3.getChildAt(1).findViewById(R.id.gv_normal);
			shows.getAdapter().getView(0, null, shows).performClick();
			assertOpensPageOf("甘肃财会用品博览会", started());
			other.new CompanyInfo2().execute();
			// Two pair grids are appended, taking ll3 from 2 to 4 children, with two cells in each
			// pair.
			waitFor("company pairs", () -> ll3.getChildCount() == 4);
			for (int g = 2; g < 4; g++) {
				GridView pair = (GridView) ll3.getChildAt(g).findViewById(R.id.gv_normal);
				for (int i = 0; i < 2; i++) {
					// Clicks go to ll_main inside each cell view.
					pair.getAdapter().getView(i, null, pair).findViewById(R.id.ll_main).performClick();
					assertOpensPageOf(((ImageListBean) pair.getAdapter().getItem(i)).getTitle(), started());
				}
			}
		} finally {
			System.setProperty("stub.data", file);
			Files.delete(data);
		}
	}

	@Test
	public void areaChoiceSetsTheAreaOfTheLists() {
		MainHomeActivity activity = home();
		TextView area = (TextView) activity.findViewById(R.id.area);
		area.performClick();
		waitFor("areas", () -> ShadowDialog.getLatestDialog() != null);
		// The dialog's list is found by searching its view tree.
		ListView areas = findList(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView());
		View row = rows(areas).get(0);
		// The first row's text1 holds 天水; clicking it sets area 620500 and the label text.
		TextView second = (TextView) row.findViewById(R.id.text1);
		assertEquals("天水", second.getText().toString());
		second.performClick();
		assertEquals("620500", AppShareData.area);
		assertEquals("天水", area.getText().toString());
	}

	private static ListView findList(View view) {
		// Depth-first search that returns the first ListView found, including the view itself, or
		// null when there is none.
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void serverAnsweringNothingLeavesTheHomeEmpty() {
		String port = System.getProperty("http.proxyPort");
		// With the proxy at port 1 every request fails; finally restores the property.
		System.setProperty("http.proxyPort", "1");
		try {
			MainHomeActivity activity = home();
			LinearLayout ll3 = (LinearLayout) activity.findViewById(R.id.ll3);
			// Even with no data, the company section adds one empty grid, while no channel grids
			// are added and the activity keeps running.
			waitFor("empty company grid", () -> ll3.getChildCount() == 1);
			assertEquals(0, ((android.widget.GridView) ll3.getChildAt(0).findViewById(R.id.gv_normal))
					.getAdapter().getCount());
			assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll2)).getChildCount());
			assertTrue(!activity.isFinishing());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
