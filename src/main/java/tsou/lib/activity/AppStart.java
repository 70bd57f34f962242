package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import tsou.config.AppConfig;
import tsou.config.AppResource;
import tsou.lib.config.StaticConstant;

/**
 * The app's start: loads the settings and resources, measures the screen against the 640-wide
 * design and opens the home screen.
 */
public class AppStart extends Activity {
	/** Screen width over the design width of 640. */
	public static float scaleRate_W = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.initConstants();
		AppResource.initResource();
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		scaleRate_W = StaticConstant.sWidth / 640f;
		// Some lookups (the search results' channel and publisher) are made on the UI thread.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		startActivity(new Intent(this, MainHomeActivity.class));
		finish();
	}
}
