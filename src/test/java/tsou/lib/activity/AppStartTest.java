/*
 * Launches the start screen, takes the intent it starts and launches MainHomeActivity from it. The
 * test then waits until the home screen has filled its four channel grids, its single company grid
 * and its ad points, since these arrive asynchronously. Titles and counts are printed as well as
 * asserted.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tsou.AppTest;
import tsou.lib.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

public class AppStartTest extends AppTest {

	@Test
	public void startOpensHomeWithChannelGridsAndCompanies() {
		launch(AppStart.class, new Intent());
		// The intent AppStart started is launched by the test itself, so each step is driven
		// explicitly.
		Intent home = started();
		assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("2945", TsouConfig.APP_CID);
		MainHomeActivity activity = launch(MainHomeActivity.class, home);
		LinearLayout ll2 = (LinearLayout) activity.findViewById(R.id.ll2);
		waitFor("channel grids", () -> ll2.getChildCount() == 4);
		List<String> grids = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			GridView grid = (GridView) ll2.getChildAt(i).findViewById(R.id.gv_normal);
			StringBuilder titles = new StringBuilder();
			for (int j = 0; j < grid.getAdapter().getCount(); j++) {
				// Joins the channel titles with spaces so each grid becomes one string. The final
				// check counts nine titles in the first grid by splitting on spaces.
				titles.append(((ChannelBean) grid.getAdapter().getItem(j)).getTitle()).append(' ');
			}
			grids.add(titles.toString().trim());
		}
		LinearLayout ll3 = (LinearLayout) activity.findViewById(R.id.ll3);
		waitFor("companies", () -> ll3.getChildCount() == 1);
		GridView companies = (GridView) ll3.getChildAt(0).findViewById(R.id.gv_normal);
		ADLayout ads = (ADLayout) activity.findViewById(R.id.adlayout);
		waitFor("ads", () -> ((LinearLayout) ads.getADPointLayout()).getChildCount() > 0);
		System.out.println("home grids: " + grids);
		System.out.println("ads: " + ((LinearLayout) ads.getADPointLayout()).getChildCount());
		for (int j = 0; j < companies.getAdapter().getCount(); j++) {
			System.out.println("company: " + ((ImageListBean) companies.getAdapter().getItem(j)).getTitle());
		}
		assertEquals(2, companies.getAdapter().getCount());
		assertEquals(9, grids.get(0).split(" ").length);
	}
}
