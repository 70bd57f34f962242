package tsou;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.activity.DetailCommentActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.stub.StubServer;

/** Runs each test against a fresh stand-in server, with the app's settings loaded as at start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpApp() {
		StubServer.reset();
		AppConfig.initConstants();
		AppResource.initResource();
		AppShareData.userId = "";
		AppShareData.area = "";
		StaticConstant.sWidth = 640;
		StaticConstant.searchType = "";
		DetailCommentActivity.isSend = false;
	}

	/** Runs the UI thread until the condition holds (background work is real). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the app asked to start last, or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Fails unless the started screen shows the page of the item titled title (a 404 throws). */
	public static void assertOpensPageOf(String title, Intent intent) throws Exception {
		String url = intent.getStringExtra("ExtraWebUrl");
		assertTrue(url + " is not " + title, Protocol.getInstance(null).getJsonData(url).contains("<h1>" + title + "</h1>"));
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static <T> List<T> beans(Class<T> type, String json) {
		return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
	}

	/** Lays the list out, so that every row is bound, and returns its rows. */
	public static List<View> rows(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 640, 20000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(list.getChildAt(i));
		}
		return rows;
	}

	/** The texts of all TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
