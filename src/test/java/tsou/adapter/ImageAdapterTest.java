/*
 * Checks the views ImageAdapter binds for picture lists under each type id and for channels with
 * their own sizes and layouts. The shared PICTURES template gives three items on one channel. p0
 * has a price of 12 and a chosen logo, p1 has price "0.0", and p2 has no price. The template is
 * formatted per test with a channel and the first item's logo.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

public class ImageAdapterTest extends AdapterCase {

	/**
	 * %1$s is the channel of all three items and %2$s the first item's logo.
	 */
	private static final String PICTURES = "[{'chid':'%1$s','title':'p0','logo':'%2$s','des':'d0','price2':'12','regtime':'2023-09-20 09:32:00.0'},"
			+ "{'chid':'%1$s','title':'p1','logo':'i33.png','des':'d1','price2':'0.0','regtime':'2023-09-19 09:33:00.0'},"
			+ "{'chid':'%1$s','title':'p2','logo':'i34.png','des':'d2','regtime':'2023-09-18 09:34:00.0'}]";

	private List<View> show(String typeId, String chid, String logo) {
		return show(new ImageAdapter(activity), TypeConstant.IMAGE, typeId, ImageListBean.class,
				String.format(PICTURES, chid, logo));
	}

	@Test
	public void typeIdsSetItemsPerRowAndLayout() {
		// 0 (and 400): a picture and text a row, the time without its last two characters
		List<View> rows = show(TypeConstant.ID_0, "125890", "i32.png");
		assertEquals(3, rows.size());
		assertEquals("p0", text(rows.get(0), R.id.news_item_title));
		// The regtime "…09:32:00.0" is shown without its final ".0".
		assertEquals("2023-09-20 09:32:00", text(rows.get(0), R.id.news_item_time));
		assertEquals("120x120", size(rows.get(0), R.id.news_item_image));
		// 11: the same row with the arrow shown
		View row = show(TypeConstant.ID_11, "125890", "i32.png").get(0);
		assertEquals("2023-09-20 09:32:00", text(row, R.id.news_item_time));
		assertEquals(View.VISIBLE, visibility(row, R.id.news_item_clock));
		// 10: a wide picture a row; 2: title, picture and description
		assertEquals("608x304", size(show(TypeConstant.ID_10, "125890", "i32.png").get(2), R.id.item_image));
		rows = show(TypeConstant.ID_2, "125890", "i32.png");
		assertEquals(3, rows.size());
		assertEquals("d2", text(rows.get(2), R.id.item_des));
		// 3: three pictures a row
		rows = show(TypeConstant.ID_3, "125890", "i32.png");
		// With three items and three a row, one row holds them all.
		assertEquals(1, rows.size());
		assertEquals(View.VISIBLE, visibility(rows.get(0), R.id.imageViewList2));
		// others: two a row with the price texts, the odd one's partner hidden
		ImageAdapter adapter = new ImageAdapter(activity);
		rows = show(adapter, TypeConstant.IMAGE, TypeConstant.ID_1, ImageListBean.class, String.format(PICTURES, "125890", "i32.png"));
		assertEquals(2, rows.size());
		// The left cell shows p0's price2 after the ￥ sign. The right cell's "0.0" shows the
		// no-quote text.
		assertEquals("￥12", text(rows.get(0), R.id.price));
		assertEquals("暂无报价", text(rows.get(0), R.id.price1));
		assertEquals("287x220", size(rows.get(0), R.id.imageViewList));
		assertEquals(View.INVISIBLE, ((View) rows.get(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		// a priced row recycled for an item without a price shows none
		adapter.getView(1, rows.get(0), null);
		assertEquals(View.INVISIBLE, visibility(rows.get(0), R.id.price));
	}

	@Test
	public void channelsPickSizesAndLayoutsAndNoLogoDropsThePicture() {
		// 125556/94099/94100/125576: larger picture, the description on the time line
		View row = show(TypeConstant.ID_0, "125556", "i32.png").get(0);
		assertEquals("d0", text(row, R.id.news_item_time));
		assertEquals("160x160", size(row, R.id.news_item_image));
		// 125876/125898: the description only
		assertEquals("d0", text(show(TypeConstant.ID_0, "125876", "i32.png").get(0), R.id.news_item_time));
		// Width 0 comes from "0.gif". Height 160 is channel 94099's larger picture.
		assertEquals("0x160", size(show(TypeConstant.ID_0, "94099", "0.gif").get(0), R.id.news_item_image));
		assertEquals("0x120", size(show(TypeConstant.ID_400, "125890", "0.gif").get(0), R.id.news_item_image));
		// A bean with no logo field at all loses its picture width the same way "0.gif" does.
		assertEquals("0x120", size(show(new ImageAdapter(activity), TypeConstant.IMAGE, TypeConstant.ID_0, ImageListBean.class,
				"[{'chid':'125890','title':'x','regtime':'2023-09-20 09:32:00.0'}]").get(0), R.id.news_item_image));
		// 109774: square pictures two a row
		assertEquals("287x287", size(show(TypeConstant.ID_1, "109774", "i32.png").get(0), R.id.imageViewList1));
		// 103113-103117, 114521, 118437, 118438: logo cells two a row, with prices
		ImageAdapter adapter = new ImageAdapter(activity);
		List<View> rows = show(adapter, TypeConstant.IMAGE, TypeConstant.ID_1, ImageListBean.class, String.format(PICTURES, "114521", "i32.png"));
		assertEquals(2, rows.size());
		// These channels size the cell background rather than the picture, with the title two
		// pixels narrower than the cell.
		assertEquals("298x218", size(rows.get(0), R.id.ll_bg1));
		assertEquals(296, rows.get(0).findViewById(R.id.textViewList).getLayoutParams().width);
		assertEquals("p1", text(rows.get(0), R.id.textViewList1));
		assertEquals("暂无报价", text(rows.get(0), R.id.price1));
		assertEquals(View.INVISIBLE, ((View) rows.get(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		adapter.getView(1, rows.get(0), null);
		assertEquals(View.INVISIBLE, visibility(rows.get(0), R.id.price));
	}
}
