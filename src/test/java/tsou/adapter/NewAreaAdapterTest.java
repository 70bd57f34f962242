/*
 * Builds six area channels and shows them through NewAreaAdapter, four a row. Tapping a cell
 * stores its area in the shared AppShareData.area and writes its title into the given TextView.
 * After a redraw, every cell whose area matches is highlighted.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;

public class NewAreaAdapterTest extends AdapterCase {

	private static final int[] CELLS = { R.id.text, R.id.text1, R.id.text2, R.id.text3 };

	@Test
	public void showsFourAreasARowAndATapPicksTheArea() {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < 6; i++) {
			// Area codes cycle 620, 621, 622, so items a1 and a4 share area 621.
			json.append(i == 0 ? "" : ",").append("{\"chid\":\"300").append(i).append("\",\"title\":\"a")
					.append(i).append("\",\"area\":\"62").append(i % 3).append("\"}");
		}
		List<ChannelBean> areas = beans(ChannelBean.class, json + "]");
		TextView shown = new TextView(activity);
		NewAreaAdapter adapter = new NewAreaAdapter(activity, areas, shown);
		List<View> rows = show(adapter);
		// Six items four a row give two rows, the second holding a4 and a5.
		assertEquals(2, rows.size());
		assertEquals("a5", text(rows.get(1), R.id.text1));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.text2));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.text3));
		// tapping a4 (area 621) picks it and marks every cell of that area
		rows.get(1).findViewById(R.id.text).performClick();
		assertEquals("621", AppShareData.area);
		assertEquals("a4", shown.getText().toString());
		rows = show(adapter);
		for (int i = 0; i < areas.size(); i++) {
			// Item i sits in row i / 4 and column i % 4. For example, item 5 is the second cell of
			// row 1.
			View cell = rows.get(i / 4).findViewById(CELLS[i % 4]);
			int colour = ((ColorDrawable) cell.getBackground()).getColor();
			// Only items with i % 3 == 1 are in area 621, so they alone take the highlight colour.
			assertEquals("cell " + i, i % 3 == 1 ? Color.parseColor("#f1eff5") : Color.WHITE, colour);
		}
	}
}
