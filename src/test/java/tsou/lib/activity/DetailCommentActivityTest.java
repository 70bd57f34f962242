/*
 * Drives a news item's comment screen together with the login screen. Logging in sets
 * AppShareData.userId, which decides whether posting, replying and deleting go ahead or send the
 * user to LoadOrRegister. The tests cover posting and paging, replies, deleting only one's own
 * comment, recovery after a failed load, input limits, a wrong password and registration. Several
 * tests end by reopening the comments to check that a refused action left the row count unchanged.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.AppTest;
import tsou.lib.R;
import tsou.lib.adapter.DetailCommentsAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.MyCommentsBean;
import tsou.widget.XListView;

public class DetailCommentActivityTest extends AppTest {

	/** Logs in through the login screen, as a user sent there by an item would. */
	private static LoadOrRegister logIn(String name, String pwd) {
		// Opened with TASK_FINISH; the tests expect the screen to finish after a successful login
		// and to stay open otherwise.
		LoadOrRegister login = launch(LoadOrRegister.class,
				new Intent().putExtra("Extra", LoadOrRegister.TASK_FINISH));
		((EditText) login.findViewById(R.id.load_userName_edit)).setText(name);
		((EditText) login.findViewById(R.id.load_userPw_edit)).setText(pwd);
		// Clears earlier toasts so the wait below sees only the answer to this login.
		org.robolectric.shadows.ShadowToast.reset();
		login.findViewById(R.id.confirm).performClick();
		waitFor("login answer", () -> toast() != null);
		return login;
	}

	/** The comments of the first news item, as its page opens them. */
	private static DetailCommentActivity comments(int rows) {
		// Passes the same extras the item page sends: item id, type, title and the isShowKb flag.
		DetailCommentActivity activity = launch(DetailCommentActivity.class, new Intent()
				.putExtra("ExtraChid", "5001").putExtra("ExtraType", "news")
				.putExtra("beanTitle", "新闻").putExtra("isShowKb", 1));
		waitFor("comments", () -> adapter(activity).getList().size() == rows);
		rows(list(activity));
		return activity;
	}

	private static XListView list(DetailCommentActivity activity) {
		return (XListView) activity.findViewById(R.id.xListView);
	}

	private static DetailCommentsAdapter adapter(DetailCommentActivity activity) {
		return (DetailCommentsAdapter) ((android.widget.HeaderViewListAdapter) list(activity)
				.getAdapter()).getWrappedAdapter();
	}

	private static MyCommentsBean comment(DetailCommentActivity activity, int position) {
		return (MyCommentsBean) adapter(activity).getList().get(position);
	}

	private static void send(DetailCommentActivity activity, String text) {
		((EditText) activity.findViewById(R.id.et_comments)).setText(text);
		activity.findViewById(R.id.btn_send).performClick();
	}

	private static String dialogMessage(DetailCommentActivity activity) {
		// Runs pending fragment transactions so the dialog fragment shown by the click can be
		// found by its tag.
		activity.getFragmentManager().executePendingTransactions();
		DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
		return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void loggedInUserPostsACommentAndSeesItListed() {
		LoadOrRegister login = logIn("zhang", "123456");
		assertEquals("1", AppShareData.userId);
		assertTrue(login.isFinishing());
		DetailCommentActivity activity = comments(2);
		// The first row is the other user's comment and the second is the logged-in user's own.
		assertEquals("2游客", comment(activity, 0).getRealname());
		assertEquals("张三", comment(activity, 1).getRealname());
		assertNotNull(comment(activity, 1).getUserlogo());
		assertTrue(texts(list(activity).getChildAt(1)).contains("张三"));

		send(activity, "讲得很清楚");
		waitFor("new comment", () -> adapter(activity).getList().size() == 3
				&& "讲得很清楚".equals(comment(activity, 0).getContent()));
		// A successful post clears the input and moves the page index to 2.
		assertEquals("", ((EditText) activity.findViewById(R.id.et_comments)).getText().toString());
		assertEquals(2, adapter(activity).getPageIndex());

		// Row 3, after the three comments, is the load-more footer, and the next page is empty.
		rows(list(activity)).get(3).performClick();
		waitFor("no more comments", () -> activity.getString(R.string.not_data).equals(toast()));
		assertEquals(3, adapter(activity).getList().size());
	}

	@Test
	public void tappingACommentRepliesToOthersButNotToOneself() {
		logIn("zhang", "123456");
		DetailCommentActivity activity = comments(2);
		XListView list = list(activity);
		// Tapping another user's comment prefills the input with "@2", while tapping one's own
		// opens a refusal dialog instead.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("@2", ((EditText) activity.findViewById(R.id.et_comments)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("对不起，不能回复自己", dialogMessage(activity));
	}

	@Test
	public void longPressDeletesOwnCommentsOnly() {
		logIn("zhang", "123456");
		DetailCommentActivity activity = comments(2);
		XListView list = list(activity);
		// The long-click listener is called directly, and the positive button then confirms the
		// delete.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deleting the other user's comment is refused, and both rows stay.
		waitFor("refused", () -> activity.getString(R.string.delete_error).equals(toast()));
		assertEquals(2, adapter(activity).getList().size());

		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("deleted", () -> adapter(activity).getList().size() == 1);
		// The remaining row belongs to uid 2, so it was the user's own comment that was removed.
		assertEquals("2", comment(activity, 0).getUid());
		// A fresh load showing one row confirms the delete reached the server and not only the
		// list.
		comments(1);
	}

	@Test
	public void aFailedLoadEndsSoThatTheNextOneRuns() {
		DetailCommentActivity activity = comments(2);
		TextView footer = (TextView) rows(list(activity)).get(2);
		// Pointing the proxy at port 1 makes this load fail; finally restores the property so
		// later requests get through.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			footer.performClick();
			// The footer returning to its idle label shows the failed load has ended, so the next
			// click must start a new load.
			waitFor("failed load ended", () -> "加载更多".equals(footer.getText().toString()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		org.robolectric.shadows.ShadowToast.reset();
		footer.performClick();
		waitFor("no more comments", () -> activity.getString(R.string.not_data).equals(toast()));
	}

	@Test
	public void emptyOrLongCommentsAreRefusedAndNotSent() {
		logIn("zhang", "123456");
		DetailCommentActivity activity = comments(2);
		send(activity, "  ");
		assertEquals(activity.getString(R.string.text_no_comment_notice), dialogMessage(activity));
		// Builds 201 copies of one character, one past the 200-character limit.
		send(activity, new String(new char[201]).replace('\0', '字'));
		assertEquals("评论长度不得多于200字", dialogMessage(activity));
		// Reopening still shows two rows, so neither refused comment was sent.
		comments(2);
	}

	@Test
	public void wrongPasswordLogsNobodyIn() {
		LoadOrRegister login = logIn("zhang", "000000");
		assertEquals("用户名或密码错误", toast());
		// A failed login leaves userId empty and the screen open, and an empty password is then
		// rejected with a prompt.
		assertEquals("", AppShareData.userId);
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.load_userPw_edit)).setText("");
		login.findViewById(R.id.confirm).performClick();
		assertEquals("请输入用户名和密码", toast());
	}

	@Test
	public void registeringANewUserLogsItIn() {
		LoadOrRegister register = launch(LoadOrRegister.class,
				new Intent().putExtra("Extra", LoadOrRegister.TASK_FINISH));
		((EditText) register.findViewById(R.id.load_userName_edit)).setText("wang");
		((EditText) register.findViewById(R.id.load_userPw_edit)).setText("abc123");
		register.findViewById(R.id.register_btn).performClick();
		waitFor("registered", () -> "注册成功".equals(toast()));
		// The new user gets id 3. userId is cleared before logging in again so the second check
		// proves that login itself sets it.
		assertEquals("3", AppShareData.userId);
		assertTrue(register.isFinishing());
		AppShareData.userId = "";
		logIn("wang", "abc123");
		assertEquals("3", AppShareData.userId);
	}

	@Test
	public void notLoggedInPostingTappingAndLongPressingGoToLogin() {
		// There is no logIn call here, so each action below is expected to route to
		// LoadOrRegister.
		DetailCommentActivity activity = comments(2);
		XListView list = list(activity);
		send(activity, "你好");
		assertEquals(LoadOrRegister.class.getName(), started().getComponent().getClassName());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(LoadOrRegister.TASK_FINISH, started().getIntExtra("Extra", 0));
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertEquals(LoadOrRegister.class.getName(), started().getComponent().getClassName());
	}
}
