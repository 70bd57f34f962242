/*
 * Drives the consultation screen through its title, question box and send button. One test checks
 * that a logged-in user's question is accepted and then appears in the server's comment list for
 * that page. The other checks that a logged-out send opens the login screen and that a blank
 * question is refused with a prompt. Both rely on the static AppShareData.userId, which the tests
 * set to "1".
 */
package tsou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import tsou.AppTest;
import tsou.lib.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.protocol.Protocol;

public class AdvisoryTest extends AppTest {

	private static Advisory advisory() {
		Advisory activity = launch(Advisory.class, new Intent().putExtra("ExtraHasBack", true)
				.putExtra("mTitle", "财务咨询"));
		assertEquals("财务咨询", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		return activity;
	}

	private static void ask(Advisory activity, String question) {
		((EditText) activity.findViewById(R.id.bbs_report_cotentET)).setText(question);
		activity.findViewById(R.id.btnSend).performClick();
	}

	@Test
	public void loggedInUserSendsAQuestion() throws Exception {
		AppShareData.userId = "1";
		Advisory activity = advisory();
		ask(activity, "小规模纳税人如何报税？");
		waitFor("sent", () -> "咨询已提交".equals(toast()));
		// Reads the comment list back from the server, so passing needs the question to have
		// really been stored, not just a toast.
		assertTrue(Protocol.getInstance(null).getJsonData("http://appserver.example/MobiSoft/"
				+ "Comment_List?id=2945&type=advisory&page=1").contains("小规模纳税人如何报税？"));
	}

	@Test
	public void emptyQuestionIsRefusedAndLoggedOutUserGoesToLogin() {
		Advisory activity = advisory();
		// This send expects no logged-in user, so it must stay before the assignment below.
		ask(activity, "问题");
		assertEquals(LoadOrRegister.class.getName(),
				org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		AppShareData.userId = "1";
		// A lone space counts as empty, so the content is checked after trimming.
		ask(activity, " ");
		assertEquals("请输入咨询内容", toast());
	}
}
