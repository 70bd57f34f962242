package tsou.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The home screen's side menu frame (the app keeps it off: HAVE_SLIDER is false). */
public class LeftSliderLayout extends FrameLayout {

	public LeftSliderLayout(Context context) {
		super(context);
	}
}
