/*
 * Shows area ChannelBeans as a grid of four text cells per row and records the area the user
 * picks. getView maps row p to items 4p to 4p+3 and hides cells past the end. A tap reads the item
 * index from the cell's tag, stores that bean's area in AppShareData.area and copies its title
 * into the header TextView given to the constructor. It then marks every bean with the same area
 * as checked and refreshes the grid, so only those cells are highlighted.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;

public class NewAreaAdapter extends BaseAdapter implements View.OnClickListener {
	public class Holder {
		TextView text1, text2, text3, text4;

	}

	private Context mContext;
	private List<ChannelBean> beanList;
	/**
	 * This is the header label supplied by the caller; onClick writes the chosen title into it.
	 */
	private TextView textview;

	public NewAreaAdapter(Context context, List<ChannelBean> beanList,
			TextView textview) {
		this.mContext = context;
		this.beanList = beanList;
		this.textview = textview;
	}

	@Override
	public int getCount() {
		// The count rounds up to whole rows: 10 areas give 10 / 4 = 2 plus 1, so 3 rows, the last
		// showing two cells.
		return beanList.size() % 4 == 0 ? beanList.size() / 4 : beanList.size()
				/ 4 + 1;
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.area_home_item, null);
			holder = new Holder();
			holder.text1 = (TextView) convertView.findViewById(R.id.text);
			holder.text2 = (TextView) convertView.findViewById(R.id.text1);
			holder.text3 = (TextView) convertView.findViewById(R.id.text2);
			holder.text4 = (TextView) convertView.findViewById(R.id.text3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// For 10 items, row 2 starts at index 8, so cells 3 and 4 fail the bounds checks and
		// become invisible while keeping their space.
		int i = position * 4;

		if (i < beanList.size()) {
			holder.text1.setVisibility(View.VISIBLE);
			holder.text1.setText(beanList.get(i).getTitle());
			holder.text1.setTag(i);
			// Checked beans get the highlight color and unchecked ones are set back to white,
			// which a recycled cell needs.
			if (beanList.get(i).getIscheack()) {
				holder.text1.setBackgroundColor(Color.parseColor("#f1eff5"));
			} else {
				holder.text1.setBackgroundColor(mContext.getResources()
						.getColor(tsou.lib.R.color.white));
			}
			holder.text1.setOnClickListener(this);
		} else {
			holder.text1.setVisibility(View.INVISIBLE);
		}
		if (i + 1 < beanList.size()) {
			holder.text2.setVisibility(View.VISIBLE);
			holder.text2.setText(beanList.get(i + 1).getTitle());
			holder.text2.setTag(i + 1);
			if (beanList.get(i + 1).getIscheack()) {
				holder.text2.setBackgroundColor(Color.parseColor("#f1eff5"));
			} else {
				holder.text2.setBackgroundColor(mContext.getResources()
						.getColor(tsou.lib.R.color.white));
			}
			holder.text2.setOnClickListener(this);
		} else {
			holder.text2.setVisibility(View.INVISIBLE);
		}
		if (i + 2 < beanList.size()) {
			holder.text3.setVisibility(View.VISIBLE);
			holder.text3.setText(beanList.get(i + 2).getTitle());
			holder.text3.setTag(i + 2);
			if (beanList.get(i + 2).getIscheack()) {
				holder.text3.setBackgroundColor(Color.parseColor("#f1eff5"));
			} else {
				holder.text3.setBackgroundColor(mContext.getResources()
						.getColor(tsou.lib.R.color.white));
			}
			holder.text3.setOnClickListener(this);
		} else {
			holder.text3.setVisibility(View.INVISIBLE);
		}
		if (i + 3 < beanList.size()) {
			holder.text4.setVisibility(View.VISIBLE);
			holder.text4.setText(beanList.get(i + 3).getTitle());
			holder.text4.setTag(i + 3);
			if (beanList.get(i + 3).getIscheack()) {
				holder.text4.setBackgroundColor(Color.parseColor("#f1eff5"));
			} else {
				holder.text4.setBackgroundColor(mContext.getResources()
						.getColor(tsou.lib.R.color.white));
			}
			holder.text4.setOnClickListener(this);
		} else {
			holder.text4.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {

		// The tag is the Integer item index set in getView.
		int tag = (Integer) v.getTag();
		AppShareData.area = beanList.get(tag).getArea();
		textview.setText(beanList.get(tag).getTitle());
		// Beans are matched by area, so every bean sharing the chosen area is checked; the tapped
		// bean's getArea must be non-null.
		for (ChannelBean bean : beanList) {
			if (beanList.get(tag).getArea().equals(bean.getArea())) {
				bean.setIscheack(true);
			} else {
				bean.setIscheack(false);
			}
		}
		// This re-runs getView so the cell backgrounds match the new checked flags.
		notifyDataSetChanged();

	}

}
