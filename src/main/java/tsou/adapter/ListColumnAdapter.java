/*
 * Adapts a list of ChannelBean columns to a ListView in one of two layouts, chosen by mTypeID from
 * TsouAdapter. With TypeConstant.ID_2, each list row holds three image tiles, so getCount returns
 * a row count and getView2 maps row p to data indices 3p, 3p+1 and 3p+2. A tile tap reaches
 * onClick through the data index stored in the image's tag. With any other type id, getView1 shows
 * one column per row with an optional logo, and one chid opens the Advisory screen directly. Sizes
 * are scaled from a 640-wide design to StaticConstant.sWidth.
 */
package tsou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import tsou.activity.Advisory;
import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 栏目分类适配器
 */
public class ListColumnAdapter extends TsouAdapter<ChannelBean> implements View.OnClickListener {

    private ListView father;
    /**
     * Tile width and row height are set by calc2 and stay zero until it runs.
     */
    private int width;
    private int height;

    //是否显示标题
    private boolean isNeedTitle = TsouConfig.LIST_HAS_COLUMN_TITLE;

    public ListColumnAdapter(Context context) {
        super(context);
    }

    /**
     * 根据列表宽度计算每格尺寸，并设置列表分隔
     *
     * @param father
     */
    public void calc2(ListView father) {
        // The spacing dimensions are read from resources and truncated to whole pixels.
        int HORIZONTAL_SPACING = (int) mContext.getResources().getDimension(
                R.dimen.bianmin_horizontal_spacing);
        int VERTICAL_SPACING = (int) mContext.getResources().getDimension(
                R.dimen.bianmin_vertical_spacing);
        // The three tiles share the width left after padding and two horizontal gaps: with sWidth
        // 720, no padding and 10px spacing, (720 - 0 - 0 - 20) / 3 = 233.
        this.width = (StaticConstant.sWidth - father.getPaddingLeft()
                - father.getPaddingRight() - HORIZONTAL_SPACING * 2) / 3;
        // Row height is the tile width scaled by BIAN_MIN_SCALE, plus the vertical spacing, plus
        // the divider height the list had before it is replaced below.
        this.height = (int) (width * TsouConfig.BIAN_MIN_SCALE) + VERTICAL_SPACING + father.getDividerHeight();
        // An empty BitmapDrawable draws nothing, so the divider height set next shows as blank
        // space between rows.
        father.setDivider(new BitmapDrawable());
        father.setDividerHeight(VERTICAL_SPACING);
    }

    @Override
    public int getCount() {
        // Any mTypeID other than ID_2 keeps one row per item.
        int _count = mData.size();

        // The row count rounds up so a partial last row still appears: 7 columns give 7 / 3 = 2
        // plus 1 for the remainder, 3 rows, while 6 columns give exactly 2.
        if (TypeConstant.ID_2.equals(mTypeID)) {// 界面2：每行三个

            if ((mData.size() % 3) == 0) {
                _count = mData.size() / 3;
            } else {
                _count = (mData.size() / 3) + 1;
            }

        } else if (TypeConstant.ID_1.equals(mTypeID)) {// 界面1
            _count = mData.size();
        }
        return _count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This must use the same mTypeID test as getCount, because position means a row of three
        // in layout 2 but an item index otherwise.
        return TypeConstant.ID_2.equals(mTypeID) ? getView2(position,
                convertView, parent) : getView1(position, convertView, parent);
    }

    private View getView1(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder from its tag, so every view state below is set again on each call.
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.column_classification_item,
                    null);
            holder.logo = (XImageView) convertView.findViewById(R.id.logo);
            holder.title = (TextView) convertView
                    .findViewById(R.id.list_item_title);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final String logoUrl = mData.get(position).getLogo();

        // A logo equal to "0.gif" hides the image view; any other value is loaded into it.
        if (!HelpClass.isEqual(logoUrl, "0.gif")) {
            holder.logo.setVisibility(View.VISIBLE);
            holder.logo.setImageURL(logoUrl, true);
        } else {
            holder.logo.setVisibility(View.GONE);
        }
        holder.title.setText(mData.get(position).getTitle());
        // 按应用调整图标尺寸
        if (TsouConfig.APP_CID.equals("1032")) {
            UIResize.setRelativeResizeUINew(holder.logo, 95);
        }
        if (TsouConfig.APP_CID.equals("1042")) {
            UIResize.setRelativeResizeUINew(holder.logo, 80);
        }
        if (TsouConfig.APP_CID.equals("1092")) {
            UIResize.setLinearResizeUINew2(holder.logo, 124, 79);
        }
        if (TsouConfig.APP_CID.equals("1010")) {
            UIResize.setLinearResizeUINew2(holder.logo, 70, 40);
        }
        if (TsouConfig.APP_CID.equals("1008")) {
            UIResize.setRelativeResizeUINew2(holder.logo, 124, 79);
        }

        //在线咨询栏目
        if(mData.get(position).getChid().equals("125887")){
        	convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, Advisory.class);
					intent.putExtra("ExtraHasBack", true);
					intent.putExtra("mTitle", "在线咨询");
					// The intent starts only when the adapter's context is an Activity; with any
					// other context the tap does nothing.
					if(mContext instanceof Activity){
					((Activity) mContext).startActivity(intent);
					}
				}
			});
        } else {
            // A recycled row drops the consultation click and leaves the tap to the list.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        // This runs after the per-app resize calls, so its scaled 120 by 120 width and height are
        // what the layout params keep, e.g. 135px on a 720px-wide screen.
        setParams(holder.logo, 120, 120);
        return convertView;
    }

    private void setParams(View view, int w, int h) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();


        // Only positive sizes are scaled; zero and negative constants such as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) pass through unchanged.
        lp.width = w > 0 ? lengthConvert(w) : w;
        lp.height = h > 0 ? lengthConvert(h) : h;
        view.setLayoutParams(lp);
    }

    private int lengthConvert(int l) {
        // Converts a design length to screen pixels, multiplying before dividing to keep
        // precision: 213 on a 720 screen gives 153360 / 640 = 239.
        return l * StaticConstant.sWidth / 640;
    }

    private View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holder = null;
        // The 213 by 222 tile size is applied only when a row is inflated; recycled rows keep the
        // size they already have.
        if (convertView == null) {
            holder = new HolderView2();
            convertView = View.inflate(mContext,
                    R.layout.image_company_list_item, null);
            holder.imageViewList = (XImageView) convertView
                    .findViewById(R.id.imageViewList);
            holder.textViewList = (TextView) convertView
                    .findViewById(R.id.textViewList);
            holder.imageViewList1 = (XImageView) convertView
                    .findViewById(R.id.imageViewList1);
            holder.textViewList1 = (TextView) convertView
                    .findViewById(R.id.textViewList1);
            holder.imageViewList2 = (XImageView) convertView
                    .findViewById(R.id.imageViewList2);
            holder.textViewList2 = (TextView) convertView
                    .findViewById(R.id.textViewList2);

            //栏目样式二，图片固定213*222
            android.view.ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
            lp.width = lengthConvert(213);
            lp.height = lengthConvert(222);
            holder.imageViewList.setLayoutParams(lp);
            holder.imageViewList1.setLayoutParams(lp);
            holder.imageViewList2.setLayoutParams(lp);
            // When titles are shown, lp.height grows by the title's natural height, measured with
            // unspecified specs (0, 0).
            if (isNeedTitle) {
                holder.textViewList.measure(0, 0);
                lp.height = lp.height + holder.textViewList.getMeasuredHeight();
            }
            convertView.setTag(holder);
        } else {
            holder = (HolderView2) convertView.getTag();
        }

        // Row p holds items 3p to 3p+2, so row 1 shows indices 3, 4 and 5.
        int index = position * 3;

        // Left
        try {
            // An index past the end makes mData.get throw, and the catch hides the tile; this is
            // how a short last row shows fewer tiles. For the left tile, the catch hides only the
            // image.
            final String image_url = mData.get(index).getLogo();
            holder.imageViewList.setVisibility(View.VISIBLE);
            holder.imageViewList.setImageURL(image_url, true);
            // The data index goes into the tag so onClick can find the bean without knowing the
            // row.
            holder.imageViewList.setTag(index);
            holder.imageViewList.setOnClickListener(this);
            if (isNeedTitle) {
                holder.textViewList.setVisibility(View.VISIBLE);
                holder.textViewList.setText(mData.get(index).getTitle());
            } else {
                holder.textViewList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.imageViewList.setVisibility(View.INVISIBLE);
        }
        // Middle
        try {
            // With 4 items, row 1 reads index 4 here, which fails, so the catch hides this tile
            // and its title.
            final String image_url1 = mData.get(index + 1).getLogo();
            holder.imageViewList1.setVisibility(View.VISIBLE);
            holder.imageViewList1.setImageURL(image_url1, true);
            holder.imageViewList1.setTag(index + 1);
            holder.imageViewList1.setOnClickListener(this);
            if (isNeedTitle) {
                holder.textViewList1.setVisibility(View.VISIBLE);
                holder.textViewList1.setText(mData.get(index + 1).getTitle());
            } else {
                holder.textViewList1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.imageViewList1.setVisibility(View.INVISIBLE);
            holder.textViewList1.setVisibility(View.INVISIBLE);
        }

        // Right
        try {
            // This reads index + 2; when the row has only one or two items, the catch hides the
            // right image and title.
            final String image_url2 = mData.get(index + 2).getLogo();
            holder.imageViewList2.setVisibility(View.VISIBLE);
            holder.imageViewList2.setImageURL(image_url2, true);
            holder.imageViewList2.setTag(index + 2);
            holder.imageViewList2.setOnClickListener(this);
            if (isNeedTitle) {
                holder.textViewList2.setVisibility(View.VISIBLE);
                holder.textViewList2.setText(mData.get(index + 2).getTitle());
            } else {
                holder.textViewList2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.imageViewList2.setVisibility(View.INVISIBLE);
            holder.textViewList2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the Integer data index set in getView2; a view without it fails the
        // cast or the unboxing.
        int index = (Integer) v.getTag();
        ChannelBean bean = mData.get(index);
        Skip skip = new Skip(mContext);
        // Layout 2 opens a list for the tapped column, and layout 1 opens its content with the
        // adapter's type and type id. Other type ids do nothing.
        if (TypeConstant.ID_2.equals(mTypeID)) {
            skip.skipToListActivity(bean);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            skip.skipToContentActivity(mType, mTypeID, bean);
        }
    }

    /**
     * Holds the cached child views of a single-column row.
     */
    class HolderView {
        XImageView logo;
        TextView title;

    }

    /**
     * Holds the cached child views of a three-tile row: the left, middle and right image and
     * title.
     */
    class HolderView2 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
        public XImageView imageViewList3;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView textViewList2;
        public TextView textViewList3;
    }
}
