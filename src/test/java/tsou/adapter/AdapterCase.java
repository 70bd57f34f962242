package tsou.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

import tsou.AppTest;
import tsou.lib.base.TsouAdapter;

/** Shows an adapter's rows in a fresh list of a plain activity. */
abstract class AdapterCase extends AppTest {
	Activity activity;

	@Before
	public void openActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Every row a fresh list shows for the adapter. */
	List<View> show(BaseAdapter adapter) {
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		return rows(list);
	}

	/** The rows of the adapter typed (type, typeId) and filled with beans from json ('' quotes). */
	<T> List<View> show(TsouAdapter<T> adapter, String type, String typeId, Class<T> bean, String json) {
		adapter.setType(type, typeId);
		adapter.refresh(beans(bean, json.replace('\'', '"')));
		return show(adapter);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int visibility(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	/** Width x height of the view's layout params, e.g. "120x120". */
	static String size(View row, int id) {
		View v = row.findViewById(id);
		return v.getLayoutParams().width + "x" + v.getLayoutParams().height;
	}

	/** The drawable resource a view's background was made from. */
	static int background(View row, int id) {
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
