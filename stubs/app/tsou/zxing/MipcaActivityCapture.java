package tsou.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the QR code scanner, which needs a camera (a device): it only opens and says so.
 */
public class MipcaActivityCapture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫一扫需要相机，此处没有相机");
		setContentView(text);
	}
}
