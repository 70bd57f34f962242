/*
 * Checks how ProductAdapter lays out product rows for each type id and for particular channel ids.
 * Each case binds the same three-product JSON template through the shared show helper and inspects
 * the resulting row views. The template's chid and first logo are filled in per case, so one data
 * set drives every layout. Row counts show the pairing: two-cell layouts put three products into
 * two rows, and one-item layouts put them into three.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

public class ProductAdapterTest extends AdapterCase {

	/**
	 * Three products in single-quoted JSON, where %1$s is the channel id repeated in each item and
	 * %2$s is the first item's logo. The first item has both prices, a sales count and both
	 * badges. The second has no second price and no numsale field. The third has a zero first
	 * price.
	 */
	private static final String PRODUCTS = "[{'chid':'%1$s','title':'pro','logo':'%2$s','price1':'19.8','price2':'16.8','numsale':'3','isHot':'1','isNew':'1'},"
			+ "{'chid':'%1$s','title':'lite','logo':'p28.png','price1':'12.8','price2':'0.0','isHot':'0','isNew':'1'},"
			+ "{'chid':'%1$s','title':'tax','logo':'p29.png','price1':'0.0','price2':'3.8','numsale':'23','isHot':'0','isNew':'0'}]";

	/**
	 * Builds a fresh adapter on each call so cases share no binding state, then binds the
	 * formatted template under the product type and the given type id.
	 */
	private List<View> show(String typeId, String chid, String logo) {
		return show(new ProductAdapter(activity), TypeConstant.PRODUCT, typeId, ImageListBean.class,
				String.format(PRODUCTS, chid, logo));
	}

	/**
	 * Reads, through Robolectric's shadow, the resource id the ImageView's drawable was created
	 * from, so badges can be compared with R.drawable ids.
	 */
	private static int state(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void typeIdsPickTwoCellOrOneItemRowsWithPriceTexts() {
		// 0: two cells a row, with price, hot/new badge; sales shown for channel 72201 only
		List<View> rows = show(TypeConstant.ID_0, "72201", "p27.png");
		// Three items at two per row leave the last row with one cell, which is why rl2 of row 1
		// is invisible below.
		assertEquals(2, rows.size());
		// Type id 0 shows price2 with two decimals, so 16.8 becomes ¥16.80.
		assertEquals("¥16.80", text(rows.get(0), R.id.price));
		assertEquals("暂无报价", text(rows.get(0), R.id.price1));
		assertEquals("已售3个", text(rows.get(0), R.id.pro_sale));
		assertEquals(View.VISIBLE, visibility(rows.get(0), R.id.pro_sale));
		assertEquals(R.drawable.pro_hot, state(rows.get(0), R.id.pro_state));
		assertEquals(R.drawable.pro_new, state(rows.get(0), R.id.pro_state1));
		assertEquals(View.GONE, visibility(rows.get(1), R.id.pro_state));
		assertEquals("293x293", size(rows.get(1), R.id.imageViewList));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.rl2));
		// The same data under another channel hides the sales line, so its visibility follows the
		// chid and not numsale.
		assertEquals(View.GONE, visibility(show(TypeConstant.ID_0, "125559", "p27.png").get(0), R.id.pro_sale));
		// 1: two cells a row with old and new price; a "0.gif" logo hides the picture
		rows = show(TypeConstant.ID_1, "125559", "0.gif");
		assertEquals(2, rows.size());
		// Type id 1 keeps the raw price strings: 16.8 stays unpadded after the yen sign, unlike
		// the two-decimal form of type id 0.
		assertEquals("\u00A516.8", text(rows.get(0), R.id.text_price2));
		assertEquals("19.8元", text(rows.get(0), R.id.text_price1));
		assertEquals("已售 3个", text(rows.get(0), R.id.groupSale));
		assertEquals(View.GONE, visibility(rows.get(0), R.id.news_item_image));
		// The second row's single cell is the third product, so items pair as (0,1) and then (2).
		assertEquals("tax", text(rows.get(1), R.id.news_item_title));
		// 2: one product a row, its picture as wide as the screen
		rows = show(TypeConstant.ID_2, "125559", "p27.png");
		assertEquals(3, rows.size());
		assertEquals("3.8", text(rows.get(2), R.id.tvPrice));
		assertEquals("640x320", size(rows.get(2), R.id.ivLogo));
	}

	@Test
	public void reusedTwoCellRowsShowOnlyTheirOwnItems() {
		// The adapter is kept so that getView can be called again with an old row as convertView.
		ProductAdapter adapter = new ProductAdapter(activity);
		List<View> rows = show(adapter, TypeConstant.PRODUCT, TypeConstant.ID_1, ImageListBean.class,
				String.format(PRODUCTS, "125559", "0.gif"));
		// the first row, with no left picture, reused for the last row: one item, with a picture
		View reused = adapter.getView(1, rows.get(0), null);
		// The picture gets its size back even though the reused row had it hidden, and the missing
		// right-hand cell is made invisible. Binding must therefore reset what an earlier item
		// set.
		assertEquals("290x240", size(reused, R.id.news_item_image));
		assertEquals(View.INVISIBLE, visibility(reused, R.id.frame1));
	}

	@Test
	public void channelsPickNewsRowsWithPriceUnitsOrLargeCells() {
		// Channel ids alone change the price suffix on the same 16.8 price: 94062 and 94108 append
		// different units, and 94109 appends only the currency word.
		assertEquals("16.8元/位", text(show(TypeConstant.ID_0, "94062", "p27.png").get(0), R.id.news_item_time));
		assertEquals("16.8元", text(show(TypeConstant.ID_0, "94109", "p27.png").get(0), R.id.news_item_time));
		List<View> rows = show(TypeConstant.ID_2, "94108", "0.gif");
		assertEquals(3, rows.size());
		assertEquals("16.8元/月", text(rows.get(0), R.id.news_item_time));
		// With logo 0.gif the first row's image collapses to zero width but keeps its height,
		// while later rows keep 160x160.
		assertEquals("0x160", size(rows.get(0), R.id.news_item_image));
		assertEquals("160x160", size(rows.get(1), R.id.news_item_image));
		// 94070-94075: large cells two a row
		rows = show(TypeConstant.ID_0, "94070", "p27.png");
		// Large cells show the price without the yen sign and the first price as a second text.
		// The last row hides its empty second cell (ll1) and its price2.
		assertEquals(2, rows.size());
		assertEquals("16.8", text(rows.get(0), R.id.price));
		assertEquals("19.8元", text(rows.get(0), R.id.price2));
		assertEquals("已售3", text(rows.get(0), R.id.item_count));
		assertEquals(217, rows.get(0).findViewById(R.id.imageViewList).getLayoutParams().height);
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.price2));
		assertEquals(View.INVISIBLE, visibility(rows.get(1), R.id.ll1));
	}
}
