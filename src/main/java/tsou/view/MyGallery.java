/*
 * A Gallery subclass that adds only the constructor used for XML inflation.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The home screen's product gallery. */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
