/*
 * Renders blog rows in one of two layouts, chosen by the adapter's type id. Each path inflates a
 * row only once, caches its child views in a holder stored as the row tag, and rebinds the item's
 * data on every call. Image sizes are derived from the screen width in StaticConstant.sWidth. In
 * the ID_1000 layout, a detail button hands the type, type id and item to Skip to open the content
 * screen.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

public class BlogAdapter extends TsouAdapter<BlogBean> {

	public BlogAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Treats each Html image source as an integer resource id, so a non-numeric source throws
	 * NumberFormatException. The bounds are set to the intrinsic size because a drawable with
	 * empty bounds draws nothing.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {

        	int id = Integer.parseInt(source);
            Drawable drawable = mContext.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

	/**
	 * The ID_1000 type id gets the card layout with a detail button, and every other type gets the
	 * list layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TypeConstant.ID_1000.equals(mTypeID)) {
			return getView1000(position, convertView, parent);
		} else {
			return getViewOther(position, convertView, parent);
		}
	}
	
	class HolderView1000 {
		public TextView title; // 标题
		public XImageView logo; // logo
		public TimeView tvDes; // 描述
		public Button btnDetail; // 详情
	}

	private View getView1000(int position, View convertView, ViewGroup parent) {

		HolderView1000 holder = null;
		// Inflation and view lookups happen only for a new row, and a recycled row takes its
		// holder back from the tag.
		if (convertView == null) {

			holder = new HolderView1000();
			convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
			holder.title = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);

			ViewGroup.LayoutParams param = holder.logo.getLayoutParams();
			// The logo height is half of six sevenths of the screen width, so a width of 1080
			// gives 1080*6/7/2 = 462 after truncation.
			param.height = (int) (StaticConstant.sWidth * 6f / 7f / 2f);

			holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
			holder.btnDetail = (Button) convertView.findViewById(R.id.btnDetail);
			convertView.setTag(holder);

		} else {
			holder = (HolderView1000) convertView.getTag();
		}

		// The position goes under a keyed tag, which leaves the holder in the default tag
		// untouched.
		convertView.setTag(R.id.logo, position);
		final BlogBean bean = mData.get(position);
		
		// The bean is carried on the button tag, so the click reads the item currently bound to
		// this row rather than one from an earlier binding.
		holder.btnDetail.setTag(bean);
		holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TsouBean item = (TsouBean) v.getTag();

				Skip skip = new Skip(mContext);
				skip.skipToContentActivity(mType, mTypeID, item);
			}
		});

		holder.logo.setBlogBackgroundURL(bean.getLogo());
		holder.title.setText(bean.getTitle());

		return convertView;
	}
	
	/**
	 * Scales a length from a 640-wide design to the screen. Multiplying before the integer
	 * division keeps precision, so a width of 1080 and a length of 120 give 129600/640 = 202.
	 */
	private int lengthConvert(int length) {
		return StaticConstant.sWidth * length / 640;
	}
	
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = lengthConvert(width);
		lp.height = lengthConvert(height);
		view.setLayoutParams(lp);
	}
	
	class HolderView1 {
		RelativeLayout llContent;
		ImageView img_arrow;
		XImageView imageView;
		XImageView imageViewBg;
		TextView title;
		TextView date;
		RelativeLayout rl_img;
	}
	public View getViewOther(int position, View convertView, ViewGroup parent) {

		final String chanid = mData.get(position).getChid();
		HolderView1 holder = null;
		if (convertView == null) {
			
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.blog_list_item, null);
			
			holder.llContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.imageViewBg = (XImageView)convertView.findViewById(R.id.news_item_image_bg);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
			holder.rl_img = (RelativeLayout) convertView.findViewById(R.id.rl_img);
			convertView.setTag(holder);
			
			// The background image is sized once at creation and then hidden, and nothing below
			// makes it visible again.
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 0, 0);
			holder.imageViewBg.setVisibility(View.GONE);
			
			holder.img_arrow.setVisibility(View.GONE);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		// Clears the picture left from the row's previous item before the new logo is bound.
		holder.imageView.setBackgroundDrawable(null);
		holder.imageView.setImageBitmap(null);
		int img_width = 120;
		
		// The description view is looked up on every call instead of through the holder, and it
		// starts hidden.
		TextView desTextView = (TextView)convertView.findViewById(R.id.news_item_des);		
		desTextView.setVisibility(View.GONE);
		// These two channel ids get a 160 image, a one-line ellipsized title and a one-line
		// description. Other rows reset the title limits because a recycled row may still carry
		// those settings.
		if (mData.get(position).getChid().equals("94114") 
				|| mData.get(position).getChid().equals("94115")) {
			img_width = 160;
			holder.title.setMaxLines(1);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);	
			
			if (!TextUtils.isEmpty(mData.get(position).getContent())) {
				desTextView.setSingleLine(false);
				desTextView.setMaxLines(1);
				desTextView.setText(mData.get(position).getContent().replace("　", "").replace(" ", ""));
				desTextView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.title.setMaxLines(Integer.MAX_VALUE);
			holder.title.setEllipsize(null);
		}
		
		// A "0.gif" logo means no picture, so the width becomes 0 to collapse the image while the
		// height stays img_width.
		if (mData.get(position).getLogo().equals("0.gif")) {
			setParams(holder.imageView, 0, img_width);
		} else {
			holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());	
			setParams(holder.imageView, img_width, img_width);
		}	
		
		int count = mData.size();
		
		// The date is cleared first because both branches below append instead of setting the
		// text.
		holder.date.setText("");
		if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
			holder.title.setText(mData.get(position).getTitle());
		} else {
			holder.title.setText("");
		}
		
		if (!TextUtils.isEmpty(mData.get(position).getContent())) {
			// 这两个栏目把内容显示在时间位置
			if (mData.get(position).getChid().equals("125906") 
					|| mData.get(position).getChid().equals("125907")) {
				// The content is shown on one line with full-width and ordinary spaces stripped.
				holder.date.setSingleLine(false);
				holder.date.setMaxLines(1);
				holder.date.append(mData.get(position).getContent().replace("　", "").replace(" ", ""));
			} else {
				// Only the first 19 characters of the registration time are shown.
				holder.date.append(mData.get(position).getRegtime().subSequence(0, 19));
			}
		}
		
		return convertView;
	}

	class HolderView {
		LinearLayout llContent;
		TextView title;
		TextView time;
		XImageView img;
	}

}
