/*
 * Shows the server page given by ExtraWebUrl under ExtraTitle. When an ExtraChid is passed, the
 * comments button opens DetailCommentActivity for that item; otherwise the button is hidden.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * Shows a server page (ExtraWebUrl) under its title (ExtraTitle). An item's page (ExtraChid,
 * ExtraType) also opens the item's comments.
 */
public class WebViewShow extends TsouProtocolActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhweb);
		final Intent intent = getIntent();
		mMainTitleView.setText(intent.getStringExtra("ExtraTitle"));
		WebView webView = (WebView) findViewById(R.id.news_webview);
		// With a WebViewClient set, links open inside this WebView instead of in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("ExtraWebUrl"));
		View comments = findViewById(R.id.check_comment);
		// Without ExtraChid the page is not an item's, so the comments button is hidden and gets
		// no listener.
		if (intent.getStringExtra("ExtraChid") == null) {
			comments.setVisibility(View.GONE);
			return;
		}
		comments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ExtraHasBack true makes the comments screen show its back button; the page title
				// is passed along as beanTitle.
				startActivity(new Intent(mContext, DetailCommentActivity.class)
						.putExtra("ExtraChid", intent.getStringExtra("ExtraChid"))
						.putExtra("ExtraType", intent.getStringExtra("ExtraType"))
						.putExtra("beanTitle", intent.getStringExtra("ExtraTitle"))
						.putExtra("isShowKb", 1).putExtra("ExtraHasBack", true));
			}
		});
	}
}
