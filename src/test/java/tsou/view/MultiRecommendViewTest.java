/*
 * Builds a MultiRecommendView in a bare Robolectric activity, feeds it seven company items through
 * an AsyncResult, then measures and lays it out at 640 px wide. The checks run on the gv_normal
 * GridView. It must show only six cells in rows of three, fill each cell's title and description,
 * and hide the image of the item whose logo is "0.gif".
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.AppTest;
import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

public class MultiRecommendViewTest extends AppTest {

	@Test
	public void gridShowsAtMostSixItemsThreeARowAndHidesNoLogoPictures() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MultiRecommendView view = new MultiRecommendView(activity);
		AsyncResult<ImageListBean> result = new AsyncResult<ImageListBean>();
		// The view is told the items' type through msg.
		result.msg = TypeConstant.COMPANY;
		StringBuilder json = new StringBuilder("[");
		// Builds seven items that differ only in index. For i = 1 the loop gives
		// {"chid":"125892","title":"公司1","des":"简介1","logo":"c1.png"}, and item 4 alone gets logo
		// "0.gif".
		for (int i = 0; i < 7; i++) {
			json.append(i == 0 ? "" : ",").append("{\"chid\":\"125892\",\"title\":\"公司").append(i)
					.append("\",\"des\":\"简介").append(i).append("\",\"logo\":\"").append(i == 4 ? "0.gif" : "c" + i + ".png").append("\"}");
		}
		result.list = beans(ImageListBean.class, json + "]");
		view.attachData(result);
		// GridView creates and positions its child views during layout, so the child counts and
		// tops below need both measure and layout. The unspecified height lets the measured height
		// cover every row.
		view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, 640, view.getMeasuredHeight());
		GridView grid = (GridView) view.findViewById(R.id.gv_normal);
		// Seven items go in, but only six cells come out.
		assertEquals(6, grid.getChildCount());
		// Cells 0 and 2 share a top and cell 3 sits lower, which means three columns.
		assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
		assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
		View cell = grid.getChildAt(5);
		assertEquals("公司5", ((TextView) cell.findViewById(R.id.item_title)).getText().toString());
		assertEquals("简介5", ((TextView) cell.findViewById(R.id.item_describe)).getText().toString());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.item_image).getVisibility());
		// Cell 4's "0.gif" logo hides its image, while cell 5 with a .png logo stays visible.
		assertEquals(View.GONE, grid.getChildAt(4).findViewById(R.id.item_image).getVisibility());
	}
}
