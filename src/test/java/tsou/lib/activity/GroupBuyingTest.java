/*
 * Opens the group channel's list through Skip with a channel built from inline JSON, then finds
 * the row whose buy button carries the wanted item. It checks what a tap does: send a logged-out
 * user to login, add a started item to the cart, only give notice for one not yet started, and
 * refuse one with a zero price. The cart is read back through Protocol to see whether the item was
 * stored.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.AppTest;
import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/** Group buying, in the group channel's list as the home screen opens it. */
public class GroupBuyingTest extends AppTest {

	/** The buy button of the row showing the item with the given gid. */
	private static View buyButton(String gid) {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// The channel is built from inline JSON instead of the fetched channel tree.
		ChannelBean group = beans(ChannelBean.class,
				"[{\"chid\":\"125880\",\"title\":\"团购\",\"type\":\"group\",\"typeid\":\"1\"}]").get(0);
		new Skip(home).skipToListActivity(group);
		ChannelListActivity list = launch(ChannelListActivity.class, started());
		XListView listView = (XListView) list.findViewById(R.id.listView);
		TsouAdapter<?> adapter = (TsouAdapter<?>) ((HeaderViewListAdapter) listView.getAdapter())
				.getWrappedAdapter();
		// All three group items must be loaded before the rows are searched.
		waitFor("group items", () -> adapter.getList().size() == 3);
		for (View row : rows(listView)) {
			View button = row.findViewById(R.id.btnQiang);
			// Rows without a buy button are skipped, and the button's tag is the ImageListBean
			// bound to it.
			if (button != null && gid.equals(((ImageListBean) button.getTag()).getGid())) {
				return button;
			}
		}
		// Fails with the gid when no row carries it.
		throw new AssertionError("no row for gid " + gid);
	}

	@Test
	public void startedItemGoesIntoTheLoggedInUsersCart() throws Exception {
		View buy = buyButton("811");
		// The countdown text sits in the button's parent; for gid 811 it counts toward the end,
		// showing the sale has started.
		String countdown = ((TextView) ((View) buy.getParent()).findViewById(R.id.tvTime)).getText().toString();
		assertTrue(countdown, countdown.startsWith("距结束"));
		buy.performClick();
		// Without a user id, the tap opens login instead of buying.
		assertEquals(LoadOrRegister.class.getName(), started().getComponent().getClassName());

		// Setting userId directly logs the user in without going through the login screen.
		AppShareData.userId = "1";
		buy.performClick();
		waitFor("added", () -> "已加入购物车".equals(toast()));
		// Fetches user 1's cart to check that gid 811 was stored.
		assertTrue(Protocol.getInstance(null).getJsonData(
				"http://appserver.example/MobiSoft/Cart_List?uid=1").contains("\"811\""));
	}

	@Test
	public void itemNotStartedOnlyGivesNotice() {
		View buy = buyButton("812");
		String countdown = ((TextView) ((View) buy.getParent()).findViewById(R.id.tvTime)).getText().toString();
		assertTrue(countdown, countdown.startsWith("距开始"));
		AppShareData.userId = "1";
		buy.performClick();
		assertEquals("抢购还未开始，敬请期待！", toast());
	}

	@Test
	public void itemPricedZeroIsRefused() throws Exception {
		AppShareData.userId = "1";
		buyButton("813").performClick();
		assertEquals("暂无报价，不能购买，敬请期待！", toast());
		// An empty cart array shows that nothing was added.
		assertEquals("[]", Protocol.getInstance(null).getJsonData(
				"http://appserver.example/MobiSoft/Cart_List?uid=1"));
	}
}
