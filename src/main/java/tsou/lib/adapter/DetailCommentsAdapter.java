/*
 * Draws comment rows from the adapter's MyCommentsBean list, reusing a recycled row when the list
 * offers one.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.MyCommentsBean;

/** Comment rows: the author's picture and name, the comment and its time. */
public class DetailCommentsAdapter extends TsouAdapter<MyCommentsBean> {

	public DetailCommentsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when there is none to reuse.
			convertView = View.inflate(mContext, R.layout.mycomments_item, null);
		}
		// A reused row has all four fields overwritten, so no text or picture from its earlier
		// comment is left behind.
		MyCommentsBean bean = mData.get(position);
		((ImageView) convertView.findViewById(R.id.myComments_style_img))
				.setImageBitmap(bean.getUserlogo());
		((TextView) convertView.findViewById(R.id.myComments_style_title))
				.setText(bean.getRealname());
		((TextView) convertView.findViewById(R.id.myComments_style_comments))
				.setText(bean.getContent());
		((TextView) convertView.findViewById(R.id.myComments_style_date))
				.setText(bean.getRegtime());
		return convertView;
	}
}
