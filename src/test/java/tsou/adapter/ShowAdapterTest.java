/*
 * Binds three show entries through ShowAdapter and checks their text fields. It also checks that
 * only position 0 uses the large first picture and that each status string maps to its own
 * background drawable.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TypeConstant;

public class ShowAdapterTest extends AdapterCase {

	@Test
	public void bindsShowRowsWithLargeFirstPictureAndStatusBackgrounds() {
		List<View> rows = show(new ShowAdapter(activity), TypeConstant.SHOW, TypeConstant.ID_0, ShowBean.class, "["
				+ "{'chid':'125883','title':'expo','logo':'s42.png','address':'hall','starttime':'2024-06-01','endtime':'2099-06-05','status':'进行中'},"
				+ "{'chid':'125883','title':'talk','logo':'s43.png','address':'room','starttime':'2099-05-01','endtime':'2099-05-02','status':'未开始'},"
				+ "{'chid':'125883','title':'plan','logo':'s44.png','address':'club','starttime':'2023-05-01','endtime':'2023-05-02','status':'已结束'}]");
		assertEquals(3, rows.size());
		assertEquals("expo", text(rows.get(0), R.id.item_title));
		// The address and time lines start with a space, and the time joins starttime and endtime
		// with 至.
		assertEquals(" hall", text(rows.get(0), R.id.item_master));
		assertEquals(" 2024-06-01至2099-06-05", text(rows.get(0), R.id.item_time));
		// the first row shows the large picture instead of the thumbnail
		assertEquals(View.VISIBLE, visibility(rows.get(0), R.id.item_image_first));
		assertEquals(View.GONE, visibility(rows.get(0), R.id.ll_item_image));
		assertEquals(View.GONE, visibility(rows.get(1), R.id.item_image_first));
		assertEquals(View.VISIBLE, visibility(rows.get(1), R.id.ll_item_image));
		// The thumbnail, with its 120x120 size, is used only by rows after the first.
		assertEquals("120x120", size(rows.get(1), R.id.item_image));
		// The background follows the status field: the ongoing, not-started and ended statuses
		// give show_ing, show_first and show_end respectively.
		assertEquals(R.drawable.show_ing, background(rows.get(0), R.id.item_status));
		assertEquals(R.drawable.show_first, background(rows.get(1), R.id.item_status));
		assertEquals(R.drawable.show_end, background(rows.get(2), R.id.item_status));
	}
}
