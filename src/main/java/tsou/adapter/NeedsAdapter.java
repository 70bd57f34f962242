/*
 * Binds NeedsBean items into rows of the blog_list_item layout and picks one of two binders for
 * each item by its chid. Chids "112035" and "112036" go to getView2, which shows a logo and one
 * line of body text. All other items go to getView0, which shows a type icon or logo and the
 * registration time behind a calendar icon. Both binders inflate the same layout and use
 * HolderView1, so a row recycled by one can be rebound by the other. Sizes scale from a 640-wide
 * design to StaticConstant.sWidth.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

public class NeedsAdapter extends TsouAdapter<NeedsBean> {

    public NeedsAdapter(Context context) {
        super(context);
    }

    protected String mNeedsType;

    public void setNeedsType(String type) {
        this.mNeedsType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The binder is chosen per item rather than per adapter, so one list can mix both row
        // styles.
        if (HelpClass.isEqual(mData.get(position).getChid(), "112035",
                "112036")) {
            view = getView2(position, convertView, parent);
        } else {
            view = getView0(position, convertView, parent);
        }
        return view;
    }

    public View getView0(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.blog_list_item, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.news_item_title);
            holder.imageView = (XImageView) convertView
                    .findViewById(R.id.news_item_image);
            holder.imageViewBg = (XImageView) convertView
                    .findViewById(R.id.news_item_image_bg);
            holder.date = (TextView) convertView
                    .findViewById(R.id.news_item_time);
            holder.img_arrow = (ImageView) convertView
                    .findViewById(R.id.img_arrow);
            holder.rl_img = (RelativeLayout) convertView
                    .findViewById(R.id.rl_img);
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // A recycled row may still carry a previous image, time text, arrow or background, so
        // these are cleared before binding.
        holder.imageView.setImageBitmap(null);
        holder.imageView.setBackgroundDrawable(null);
        holder.date.setText("");
        holder.img_arrow.setVisibility(View.GONE);
        holder.imageViewBg.setVisibility(View.GONE);
        // ID_1 and ID_2 show a fixed drawable and skip the logo; only other type ids look at the
        // logo.
        if (TypeConstant.ID_1.equals(mTypeID)) {
            holder.imageView.setImageResource(R.drawable.classify28);
        } else if (TypeConstant.ID_2.equals(mTypeID)) {
            holder.imageView.setImageResource(R.drawable.classify29);
        } else if (mData.get(position).getLogo() == null
                || mData.get(position).getLogo().equals("0.gif")
                || mData.get(position).getLogo().equals("")) {
            // A null, empty or "0.gif" logo gets width 0 in the resize call, which collapses the
            // image slot; otherwise the slot is 120 by 120 and the logo loads as its background.
            UIResize.setRelativeResizeUINew3(holder.imageView, 0, 120);
        } else {
            UIResize.setRelativeResizeUINew3(holder.imageView, 120, 120);
            holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());
        }
        // An empty title leaves whatever text the recycled row already had.
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {
                holder.title.setText(mData.get(position).getTitle());
        }
        // The time is shown only when the content is non-empty, and getRegtime must then return at
        // least 19 characters for subSequence(0, 19).
        if (!TextUtils.isEmpty(mData.get(position).getContent())) {
            // 日期前的日历图标，src 为图片资源 id
            holder.date.append(Html
                    .fromHtml("<img src='" + R.drawable.blog_time + "'/>", imageGetter,
                            null));
            holder.date.append(mData.get(position).getRegtime()
                    .subSequence(0, 19));
        }
        return convertView;
    }

    public View getView2(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.blog_list_item, null);
            holder.llContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
            holder.title = (TextView) convertView
                    .findViewById(R.id.news_item_title);
            holder.imageView = (XImageView) convertView
                    .findViewById(R.id.news_item_image);
            holder.imageViewBg = (XImageView) convertView
                    .findViewById(R.id.news_item_image_bg);
            holder.date = (TextView) convertView
                    .findViewById(R.id.news_item_time);
            holder.img_arrow = (ImageView) convertView
                    .findViewById(R.id.img_arrow);
            holder.rl_img = (RelativeLayout) convertView
                    .findViewById(R.id.rl_img);
            convertView.setTag(holder);

            // These steps run only when a row is inflated: the background image is sized to zero
            // and hidden, and the arrow is hidden.
            UIResize.setRelativeResizeUINew3(holder.imageViewBg, 0, 0);
            holder.imageViewBg.setVisibility(View.GONE);
            holder.img_arrow.setVisibility(View.GONE);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // The previous image is cleared before the logo check, as in getView0.
        holder.imageView.setBackgroundDrawable(null);
        holder.imageView.setImageBitmap(null);
        if (mData.get(position).getLogo() == null
                || mData.get(position).getLogo().equals("0.gif")
                || mData.get(position).getLogo().equals("")) {
            // A missing or "0.gif" logo gets width 0 so the text can use the row; a real logo is
            // 120 design units square, i.e. 135px on a 720px screen.
            setParams(holder.imageView, 0, 120);
        } else {
            holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());
            setParams(holder.imageView, 120, 120);
        }
        holder.date.setText("");
        if (!TextUtils.isEmpty(mData.get(position).getTitle())) {

                holder.title.setText(mData.get(position).getTitle());
        }
        if (!TextUtils.isEmpty(mData.get(position).getContent())) {
            // The content shows on at most one line, after every full-width space (U+3000) and
            // ASCII space is removed.
            holder.date.setSingleLine(false);
            holder.date.setMaxLines(1);
            holder.date.append(mData.get(position).getContent()
                    .replace("\u3000", "").replace(" ", ""));

        }
        return convertView;
    }

    /**
     * Converts a design length to screen pixels: 120 on a 720 screen gives 86400 / 640 = 135.
     */
    private int lengthConvert(int l) {
        return l * StaticConstant.sWidth / 640;
    }

    /**
     * Unlike the ListColumnAdapter version, both sizes are always passed through lengthConvert, so
     * a 0 stays 0.
     */
    private void setParams(View view, int w, int h) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = lengthConvert(w);
        lp.height = lengthConvert(h);
        view.setLayoutParams(lp);
    }

    class HolderView {
        TextView itemtext_info;
        TextView gallery_text;
        XImageView img;
        LinearLayout llContent;
    }

    class HolderView1 {
        TextView title;
        XImageView imageView;
        TextView date;
        ImageView img_arrow;
        RelativeLayout rl_img;
        XImageView imageViewBg;
        RelativeLayout llContent;
    }

    class HolderView2 {
        XImageView imageViewList;
        TextView textViewList;
        ImageView img_arrow;
        RelativeLayout rl;
        TextView textViewList1;
    }

    /**
     * Html.fromHtml calls this for each img tag; the source is parsed as the drawable resource id
     * that getView0 builds, so a non-numeric source throws NumberFormatException.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {

            int id = Integer.parseInt(source);
            Drawable d = mContext.getResources().getDrawable(id);
            // Bounds must be set, or the image span has no size; using the intrinsic size draws
            // the icon at its natural dimensions.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }

    };

}
