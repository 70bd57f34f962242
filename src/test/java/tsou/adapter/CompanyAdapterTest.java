package tsou.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

public class CompanyAdapterTest extends AdapterCase {

	/** n companies of a channel: title c<i>, price2 <i> ("0.0" for the second), des d<i>, tel t<i>, address a<i>. */
	private List<View> show(String typeId, String chid, int n) {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < n; i++) {
			json.append(i == 0 ? "" : ",").append(String.format("{'chid':'%s','title':'c%d','logo':'c%2$d.png','price2':'%s',"
					+ "'des':'d%2$d','tel':'t%2$d','address':'a%2$d'}", chid, i, i == 1 ? "0.0" : "" + i));
		}
		return show(new CompanyAdapter(activity), TypeConstant.COMPANY, typeId, ImageListBean.class, json + "]");
	}

	@Test
	public void typeIdsSetItemsPerRowAndLayout() {
		// 3: three square pictures a row; the last row's missing cells keep their places
		List<View> rows = show(TypeConstant.ID_3, "125893", 7);
		assertEquals(3, rows.size());
		assertEquals("213x213", size(rows.get(2), R.id.imageViewList2));
		assertEquals(View.INVISIBLE, visibility(rows.get(2), R.id.imageViewList1));
		assertEquals(View.INVISIBLE, visibility(rows.get(2), R.id.imageViewList2));
		// other ids: two a row, with the price texts; an odd count leaves the last right cell hidden
		rows = show(TypeConstant.ID_0, "125894", 3);
		assertEquals(2, rows.size());
		assertEquals("c0", text(rows.get(0), R.id.textViewList));
		assertEquals("￥0", text(rows.get(0), R.id.price));
		assertEquals("暂无报价", text(rows.get(0), R.id.price1));
		assertEquals("c2", text(rows.get(1), R.id.textViewList));
		assertEquals(View.INVISIBLE, ((View) rows.get(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		// 2 and 5: one company a row, picture with title and description
		rows = show(TypeConstant.ID_2, "125894", 2);
		assertEquals(2, rows.size());
		assertEquals("d1", text(rows.get(1), R.id.item_des));
		assertEquals("601x300", size(rows.get(1), R.id.item_image));
		rows = show(TypeConstant.ID_5, "125894", 2);
		assertEquals(2, rows.size());
		assertEquals("d1", text(rows.get(1), R.id.item_des));
		assertEquals(120, rows.get(1).findViewById(R.id.item_image).getLayoutParams().height);
		// 10, and channel 70834 under any other id: one company a row
		assertEquals("c1", text(show("10", "125892", 2).get(1), R.id.news_item_title));
		rows = show(TypeConstant.ID_0, "70834", 2);
		assertEquals(2, rows.size());
		assertEquals("c1", text(rows.get(1), R.id.news_item_title));
	}

	@Test
	public void channelsPickLayoutsAndNoLogoRowsDropThePicture() {
		// 1000: logo, title, phone and address; channels 72171/72172 show the description instead
		List<View> rows = show(TypeConstant.ID_1000, "125892", 2);
		assertEquals(2, rows.size());
		assertEquals("c1", text(rows.get(1), R.id.news_item_title));
		assertEquals("t1", text(rows.get(1), R.id.news_item_tel));
		assertEquals("a1", text(rows.get(1), R.id.news_item_address));
		assertEquals("160x160", size(rows.get(1), R.id.news_item_image));
		View des = show(TypeConstant.ID_1, "72171", 1).get(0);
		assertEquals("d0", text(des, R.id.news_item_address));
		assertEquals(View.INVISIBLE, visibility(des, R.id.news_item_tel));
		// 95956/95957: large rows; 112023-112029: the description under the title
		View large = show(TypeConstant.ID_1000, "95956", 1).get(0);
		assertEquals("d0", text(large, R.id.news_item_time));
		assertEquals("150x150", size(large, R.id.news_item_image));
		assertEquals("d0", text(show("2501", "112023", 1).get(0), R.id.news_item_time));
		// 125875, whatever the type id: news rows
		rows = show(TypeConstant.ID_5, "125875", 2);
		assertEquals("d0", text(rows.get(0), R.id.news_item_time));
		assertEquals("120x120", size(rows.get(0), R.id.news_item_image));
		// rows of a list mixing layouts are reused only for their own layout
		CompanyAdapter mixed = new CompanyAdapter(activity);
		rows = show(mixed, TypeConstant.COMPANY, TypeConstant.ID_1000, ImageListBean.class,
				"[{'chid':'125875','title':'n','logo':'n.png'},{'chid':'125892','title':'c','logo':'c.png','tel':'t'}]");
		java.util.Collections.reverse(mixed.getList());
		mixed.notifyDataSetChanged();
		assertEquals("t", text(rows((android.widget.ListView) rows.get(0).getParent()).get(0), R.id.news_item_tel));
		// a "0.gif" logo drops the picture
		String noLogo = "[{'chid':'%s','title':'x','logo':'0.gif'}]";
		assertEquals("0x120", size(show(new CompanyAdapter(activity), TypeConstant.COMPANY, TypeConstant.ID_1000,
				ImageListBean.class, String.format(noLogo, "125875")).get(0), R.id.news_item_image));
		assertEquals(View.GONE, visibility(show(new CompanyAdapter(activity), TypeConstant.COMPANY, TypeConstant.ID_1000,
				ImageListBean.class, String.format(noLogo, "95957")).get(0), R.id.news_item_image));
	}
}
