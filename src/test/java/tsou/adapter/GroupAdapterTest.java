/*
 * Checks how GroupAdapter binds group-buy items. Type id 0 pairs two items a row, each half with
 * its own current price, struck-through old price, sold count and currency sign. Channel 95311
 * also pairs items under type id 1, and a tap on a half opens that item. Other channels under type
 * id 1 give one item a row with a countdown. The countdown text and the buy button follow the
 * sale's regtime and endtime against the wall clock. The last test waits in real time for a start
 * to pass.
 */
package tsou.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TypeConstant;

public class GroupAdapterTest extends AdapterCase {

	@Test
	public void pairsRowsWithPriceTexts() {
		GroupAdapter adapter = new GroupAdapter(activity);
		List<View> rows = show(adapter, TypeConstant.GROUP, TypeConstant.ID_0, ImageListBean.class, "["
				+ "{'chid':'125880','title':'soft','logo':'g39.png','price1':'1980','price2':'1200','numsale':'25'},"
				+ "{'chid':'125880','title':'books','logo':'g40.png','price1':'300','price2':'0.0'},"
				+ "{'chid':'125880','title':'talk','logo':'g41.png','price1':'0.0','price2':'0.0','numsale':'88'}]");
		// Three items two a row give two rows, the last with only a left half.
		assertEquals(2, rows.size());
		View pair = rows.get(0);
		assertEquals("soft", text(pair, R.id.item_title));
		// The current price shows price2 as is, and the old price shows price1 with the 元 suffix.
		assertEquals("1200", text(pair, R.id.price));
		assertEquals("1980元", text(pair, R.id.price2));
		assertTrue((((TextView) pair.findViewById(R.id.price2)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("已售25个", text(pair, R.id.item_count));
		assertEquals("books", text(pair, R.id.item_title1));
		assertEquals("300元", text(pair, R.id.price21));
		// An item without numsale is shown as zero sold.
		assertEquals("已售0个", text(pair, R.id.item_count1));
		// each half has its own currency sign: the right one's "0.0" hides only its own
		assertEquals(View.VISIBLE, visibility(pair, R.id.money_icon));
		assertEquals(View.INVISIBLE, visibility(pair, R.id.money_icon1));
		assertEquals(240, pair.findViewById(R.id.image_container).getLayoutParams().height);
		// "0.0": no quote, no currency sign, no old price; the odd item leaves the right half hidden
		View last = rows.get(1);
		assertEquals("暂无报价", text(last, R.id.price));
		assertEquals(View.INVISIBLE, visibility(last, R.id.money_icon));
		assertEquals(View.INVISIBLE, visibility(last, R.id.price2));
		assertEquals(View.INVISIBLE, visibility(last, R.id.ll1));
		// the last row recycled for a full pair shows its right half and the priced item's sign
		adapter.getView(0, last, null);
		assertEquals(View.VISIBLE, visibility(last, R.id.ll1));
		assertEquals(View.VISIBLE, visibility(last, R.id.money_icon));
	}

	@Test
	public void channel95311PairsItemsAndOpensTheTappedOneInTypeId1() {
		List<View> rows = show(new GroupAdapter(activity), TypeConstant.GROUP, TypeConstant.ID_1, ImageListBean.class, "["
				+ "{'chid':'95311','iid':'1','title':'a','price2':'1'},{'chid':'95311','iid':'2','title':'b','price2':'2'},"
				+ "{'chid':'95311','iid':'3','title':'c','price2':'3'}]");
		assertEquals(2, rows.size());
		assertEquals("c", text(rows.get(1), R.id.item_title));
		// imageViewList1 is the right cell of the first row, item index 1, so its title "b" must
		// travel in the started intent.
		rows.get(0).findViewById(R.id.imageViewList1).performClick();
		assertEquals("b", started().getStringExtra("ExtraTitle"));
	}

	@Test
	public void typeId1CountsDownToStartOrEndOfEachSale() {
		// The dates put one sale running now, one starting in 2099 and one already over, covering
		// all three countdown states.
		List<View> rows = show(new GroupAdapter(activity), TypeConstant.GROUP, TypeConstant.ID_1, ImageListBean.class, "["
				+ "{'chid':'125880','title':'on','logo':'g39.png','price1':'1980','price2':'1200','regtime':'2020-06-01 10:00:00','endtime':'2099-12-31 23:59:59'},"
				+ "{'chid':'125880','title':'soon','logo':'g40.png','price1':'300','price2':'199','regtime':'2099-01-01 10:00:00','endtime':'2099-12-31 23:59:59'},"
				+ "{'chid':'125880','title':'over','logo':'g41.png','price1':'100','price2':'50','regtime':'2021-03-01 10:00:00','endtime':'2022-06-30 23:59:59'}]");
		// Outside channel 95311, type id 1 gives one item a row, so three items make three rows.
		assertEquals(3, rows.size());
		assertEquals("on", text(rows.get(0), R.id.groupTitle));
		assertEquals("1200", text(rows.get(0), R.id.groupPriceNow));
		assertTrue(text(rows.get(0), R.id.tvTime).startsWith("距结束"));
		assertEquals(R.drawable.qiang, background(rows.get(0), R.id.btnQiang));
		assertTrue(text(rows.get(1), R.id.tvTime).startsWith("距开始"));
		assertEquals(R.drawable.qiang_not, background(rows.get(1), R.id.btnQiang));
		assertEquals("已结束", text(rows.get(2), R.id.tvTime));
		assertEquals(R.drawable.qiang_not, background(rows.get(2), R.id.btnQiang));
	}

	@Test
	public void countdownToTheStartSwitchesToTheEndAndEnablesBuying() throws Exception {
		// Formatting to whole seconds drops the milliseconds, so the start lies between 1.5 and
		// 2.5 seconds ahead.
		String start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
				new java.util.Date(java.util.Calendar.getInstance().getTimeInMillis() + 2500));
		GroupAdapter adapter = new GroupAdapter(activity);
		adapter.setType(TypeConstant.GROUP, TypeConstant.ID_1);
		adapter.refresh(beans(ImageListBean.class, "[{\"chid\":\"125880\",\"title\":\"soon\",\"price2\":\"199\","
				+ "\"regtime\":\"" + start + "\",\"endtime\":\"2099-12-31 23:59:59\"}]"));
		android.widget.ListView list = new android.widget.ListView(activity);
		// The list is attached to the activity so its row stays shown while the countdown runs.
		activity.setContentView(list);
		list.setAdapter(adapter);
		View row = rows(list).get(0);
		assertTrue(text(row, R.id.tvTime).startsWith("距开始"));
		assertEquals(R.drawable.qiang_not, background(row, R.id.btnQiang));
		// The adapter compares against the real clock, so a real sleep is needed to pass the
		// start. idleFor then runs the main looper's pending ticks so the row can switch to the
		// end countdown.
		Thread.sleep(2600);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(text(row, R.id.tvTime).startsWith("距结束"));
		assertEquals(R.drawable.qiang, background(row, R.id.btnQiang));
	}
}
