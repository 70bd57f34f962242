/*
 * Builds rows for a list of show entries: each row view is inflated, looked up and sized once,
 * cached in a tag, and then refilled from the bean at its position on every call. Lengths are
 * given for a 640 px wide screen and scaled by lengthConvert, which setParams and the padding
 * calls use. The first position shows one large image, while the others show a small image beside
 * the text.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.StaticConstant;
import tsou.widget.XImageView;

public class ShowAdapter extends TsouAdapter<ShowBean> {

	public ShowAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (null == convertView) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.show_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.imageViewFirst = (XImageView) convertView
					.findViewById(R.id.item_image_first);
			holder.master = (TextView) convertView
					.findViewById(R.id.item_master);
			holder.time = (TextView) convertView.findViewById(R.id.item_time);
			holder.status = (TextView) convertView
					.findViewById(R.id.item_status);
			holder.ll_item_image = (LinearLayout) convertView
					.findViewById(R.id.ll_item_image);
			// The small image is three quarters of a quarter of the screen width: at 640 px, 640 /
			// 4 / 4 * 3 = 120.
			holder.imageView.getLayoutParams().height = (int) ((StaticConstant.sWidth / 4f) / 4f * 3);
			// At 640 px the large image is 640 / 4 * 3 - 80 = 400 tall.
			holder.imageViewFirst.getLayoutParams().height = (int) ((StaticConstant.sWidth / 4f) * 3 - 80);
			// On a 1080 px screen this box becomes 1080 * 608 / 640 = 1026 by 1080 * 168 / 640 =
			// 283.
			setParams(convertView.findViewById(R.id.ll_out),
					608, 168);
			((LinearLayout) convertView.findViewById(R.id.ll_out))
					.setPadding(lengthConvert(20), lengthConvert(16),
							lengthConvert(20), lengthConvert(24));
			holder.imageViewFirst.setPadding(lengthConvert(4), 0,
					lengthConvert(4), 0);
			((LinearLayout) convertView.findViewById(R.id.ll_first))
					.setPadding(lengthConvert(16), 0, lengthConvert(16),
							lengthConvert(8));
			((LinearLayout) convertView.findViewById(R.id.item_txt))
					.setPadding(lengthConvert(16), 0, 0, 0);
			setParams(holder.imageView, 120, 120);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// A recycled view may come from the first row or hold an old bitmap, so both images are
		// cleared and the small-image layout is restored before this row is filled.
		holder.imageViewFirst.setImageBitmap(null);
		holder.imageView.setImageBitmap(null);
		holder.ll_item_image.setVisibility(View.VISIBLE);
		holder.imageViewFirst.setVisibility(View.GONE);
		ShowBean showBean = mData.get(position);
		if (position == 0) {
			holder.ll_item_image.setVisibility(View.GONE);
			holder.imageViewFirst.setVisibility(View.VISIBLE);
			holder.imageViewFirst.setImageURL(showBean.getLogo());
		} else {
			holder.imageView.setImageURL(showBean.getLogo());
		}
		holder.title.setText(showBean.getTitle());
		holder.master.setText(" " + showBean.getAddress());
		// Start and end times are joined by "至".
		holder.time.setText(" " + showBean.getStarttime() + "至"
				+ showBean.getEndtime());
		String status = showBean.getStatus();
		// Only these two status texts get their own background; any other status gets the end
		// background.
		if (status.equals("进行中")) {
			holder.status.setBackgroundResource(R.drawable.show_ing);
		} else if (status.equals("未开始")) {
			holder.status.setBackgroundResource(R.drawable.show_first);
		} else {
			holder.status.setBackgroundResource(R.drawable.show_end);
		}
		return convertView;
	}

	/**
	 * Kept in the row's tag so that findViewById and sizing run only when a view is first
	 * inflated.
	 */
	class HolderView {
		TextView title;
		XImageView imageView;
		LinearLayout ll_item_image;
		XImageView imageViewFirst;
		TextView time;
		TextView status;
		TextView master;
	}

	// Scales a length given for a 640 px wide screen to the actual screen width
	private int lengthConvert(int length) {
		// Multiplying before dividing keeps integer precision: at 720 px, 720 * 20 / 640 = 22.
		return StaticConstant.sWidth * length / 640;
	}

	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = lengthConvert(width);
		params.height = lengthConvert(height);
		view.setLayoutParams(params);
	}

}
