package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

import tsou.lib.util.HelpClass;

/**
 * Counts down to its seed time each second: mode 1 to a start ("距开始"), mode 2 to an end
 * ("距结束"). When the time passes it says so and calls its listener once.
 */
public class TimeView extends TextView {

	public interface OnTimeOverListener {
		void over();
	}

	private long mSeed;
	private int mMode;
	private OnTimeOverListener mListener;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			tick();
		}
	};

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSeed(String time, int mode) {
		mSeed = HelpClass.getDateByString(time).getTime();
		mMode = mode;
		removeCallbacks(mTick);
		tick();
	}

	public void setOverListener(OnTimeOverListener listener) {
		mListener = listener;
	}

	private void tick() {
		long left = (mSeed - Calendar.getInstance().getTimeInMillis()) / 1000;
		if (left > 0) {
			setText((mMode == 1 ? "距开始 " : "距结束 ") + left / 86400 + "天" + left % 86400 / 3600
					+ "时" + left % 3600 / 60 + "分" + left % 60 + "秒");
			postDelayed(mTick, 1000);
			return;
		}
		setText(mMode == 1 ? "已开始" : "已结束");
		OnTimeOverListener listener = mListener;
		mListener = null;
		if (listener != null) {
			listener.over();
		}
	}
}
