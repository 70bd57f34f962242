/*
 * Checks the rows NeedsAdapter binds for one needs bean under a given channel, type id and logo.
 * The row helper asserts the single row and its title before returning it. The icon helper reads
 * back which drawable resource the picture was set from.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.TypeConstant;

public class NeedsAdapterTest extends AdapterCase {

	private static final String NEEDS = "[{'chid':'%s','title':'job','logo':'%s','content':'有 经验　优先','regtime':'2024-03-20 09:49:00.0'}]";

	private View row(String typeId, String chid, String logo) {
		List<View> rows = show(new NeedsAdapter(activity), TypeConstant.NEEDS, typeId, NeedsBean.class,
				String.format(NEEDS, chid, logo));
		assertEquals(1, rows.size());
		assertEquals("job", text(rows.get(0), R.id.news_item_title));
		return rows.get(0);
	}

	private static int icon(View row) {
		// Reads the resource id the image drawable was made from, to tell a fixed icon from a
		// loaded logo.
		return shadowOf(((ImageView) row.findViewById(R.id.news_item_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bindsNeedsRowsByChannelAndTypeId() {
		// channels 112035/112036: the content, without spaces, on the time line; no logo, no width
		View content = row(TypeConstant.ID_2, "112035", "n47.png");
		// Both the plain and the full-width spaces in the content are removed.
		assertEquals("有经验优先", text(content, R.id.news_item_time));
		assertEquals("120x120", size(content, R.id.news_item_image));
		// Even in these channels, "0.gif" drops the picture width while the height stays 120.
		assertEquals("0x120", size(row(TypeConstant.ID_0, "112036", "0.gif"), R.id.news_item_image));
		// other channels: type ids 1 and 2 show fixed icons, others the logo; the time after an icon
		assertEquals(R.drawable.classify28, icon(row(TypeConstant.ID_1, "125882", "n49.png")));
		assertEquals(R.drawable.classify29, icon(row(TypeConstant.ID_2, "125882", "n49.png")));
		View logo = row(TypeConstant.ID_0, "125882", "n49.png");
		assertEquals("120x120", size(logo, R.id.news_item_image));
		assertEquals("0x120", size(row(TypeConstant.ID_0, "125882", "0.gif"), R.id.news_item_image));
		// The time is checked by its end because text may come before it on that line; the
		// regtime's ".0" is gone.
		assertTrue(text(logo, R.id.news_item_time).endsWith("2024-03-20 09:49:00"));
	}
}
