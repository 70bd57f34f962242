package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.Advisory;
import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

public class ListColumnAdapterTest extends AdapterCase {

	private static final String CHANNELS = "[{'chid':'125888','title':'tax','logo':'c125888.png'},"
			+ "{'chid':'125889','title':'audit','logo':'0.gif'},"
			+ "{'chid':'125890','title':'charts','logo':'c125890.png'},"
			+ "{'chid':'125887','title':'ask','logo':'c125887.png'}]";

	@Test
	public void bindsThreeChannelsARowForType2AndOneOtherwise() {
		// 2: three pictures a row, without titles (the settings turn them off)
		List<View> rows = show(new ListColumnAdapter(activity), "listcolumn", TypeConstant.ID_2, ChannelBean.class, CHANNELS);
		assertEquals(2, rows.size());
		assertEquals("213x222", size(rows.get(0), R.id.imageViewList2));
		assertEquals(View.GONE, visibility(rows.get(0), R.id.textViewList));
		assertEquals(View.VISIBLE, visibility(rows.get(1), R.id.imageViewList));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.imageViewList1));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.imageViewList2));
		// others: icon and title a row; "0.gif" hides the icon; channel 125887 opens the consultation
		rows = show(new ListColumnAdapter(activity), "listcolumn", TypeConstant.ID_1, ChannelBean.class, CHANNELS);
		assertEquals(4, rows.size());
		assertEquals("tax", text(rows.get(0), R.id.list_item_title));
		assertEquals("120x120", size(rows.get(0), R.id.logo));
		assertEquals(View.VISIBLE, visibility(rows.get(0), R.id.logo));
		assertEquals(View.GONE, visibility(rows.get(1), R.id.logo));
		rows.get(3).performClick();
		assertEquals(Advisory.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void reusedRowsShowAndOpenOnlyTheirOwnChannels() {
		ListColumnAdapter adapter = new ListColumnAdapter(activity);
		List<View> rows = show(adapter, "listcolumn", TypeConstant.ID_1, ChannelBean.class, CHANNELS);
		// the consultation row, reused for another channel, leaves the tap to the list
		View reused = adapter.getView(0, rows.get(3), null);
		assertFalse(reused.performClick());
		assertFalse(reused.isClickable());
		// with titles, a last row of fewer than three hides the titles of the empty cells
		TsouConfig.LIST_HAS_COLUMN_TITLE = true;
		adapter = new ListColumnAdapter(activity);
		rows = show(adapter, "listcolumn", TypeConstant.ID_2, ChannelBean.class, CHANNELS);
		assertEquals("audit", text(rows.get(0), R.id.textViewList1));
		reused = adapter.getView(1, rows.get(0), null);
		assertEquals(View.INVISIBLE, visibility(reused, R.id.textViewList1));
		assertEquals(View.INVISIBLE, visibility(reused, R.id.textViewList2));
	}
}
