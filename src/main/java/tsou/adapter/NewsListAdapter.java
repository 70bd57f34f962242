/*
 * Adapts a list of NewsListBean items to list rows, choosing the layout from mTypeID: ID_1 puts
 * two items in each row, ID_2 shows a wide picture with text fetched per row, and ID_0 or any
 * other value gives a one-item row with a thumbnail, title and date. getCount and getView1 agree
 * on the pairing, so row p of the two-column layout holds items 2p and 2p+1. Sizes are written in
 * units of a 640-wide design and scaled to the screen by lengthConvert. getViewDes stores the
 * row's text view and item id in shared fields, and the DetailInfo task it starts copies them,
 * fetches the item and writes its content back on the UI thread. Views tagged with an item index
 * send clicks to onClick, which opens that item.
 */
package tsou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import luki.base.AppException;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/*
 * 此Class封装图文列表适配器
 * 
 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {

    /**
     * Reads the source string as an integer resource id and loads that drawable; a non-numeric
     * source makes parseInt throw. Bounds are set to the intrinsic size because Html draws an
     * image only within the bounds it is given.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable drawable = mContext.getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
    /**
     * These four fields are rewritten on each getViewDes bind and hold only the most recent row's
     * values; DetailInfo copies txtDes and iid when it is created.
     */
    TextView txtDes;
    XImageView txtimg;
    String iid;
    String logo;

    public NewsListAdapter(Context context) {
        super(context);

    }

    @Override
    public int getCount() {
        // 处理双显示
        if (TypeConstant.ID_1.equals(mTypeID)) {
            // Two items share a row, so an odd count rounds up: 5 items give 2 full rows plus a
            // third row holding one item.
            return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Any type id other than ID_0, ID_1 or ID_2 falls through to the same single-item layout
        // as ID_0.
        if (TypeConstant.ID_0.equals(mTypeID)) {
            view = getView0(position, convertView, parent);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            view = getView1(position, convertView, parent);
        } else if (TypeConstant.ID_2.equals(mTypeID)) {
            view = getViewDes(position, convertView, parent);
        } else {
            view = getView0(position, convertView, parent);
        }
        return view;
    }

    public View getView0(int position, View convertView, ViewGroup parent) {
        final String chid = mData.get(position).getChid();
        HolderView holder;

        // Image size in 640-wide design units; the channel branches below raise it to 160, and it
        // is applied again after them.
        int heightImage = 120;
        int widthImage = 120;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.news_list_new, null);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.llContent);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
            holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);
            ImageView img = (ImageView) convertView.findViewById(R.id.item_line);
            img.setImageResource(tsou.lib.R.drawable.line);
            // Applied once when the row is inflated; the call after the channel branches resizes
            // each bind again, since a recycled row may have been sized for another channel.
            setParams(holder.imageView, widthImage, heightImage);
            UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
            holder.title.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Ordinary rows show no arrow and one line each; the channels below change that.
        holder.img_arrow.setVisibility(View.GONE);
        holder.title.setMaxLines(1);
        holder.date.setMaxLines(1);
        // For these channels the second line shows the item's description instead of its time, and
        // both lines may wrap to two lines.
        if (HelpClass.isEqual(chid, "125555", "125557")) {
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);
            heightImage = 160;
            widthImage = 160;

            holder.date.setSingleLine(false);
            holder.date.setMaxLines(2);
            // 取描述
            holder.date.setText(mData.get(position).getDes());

        } else if (HelpClass.isEqual(chid, "114560", "114561", "114562")) {
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);

            heightImage = 160;
            widthImage = 160;

            holder.date.setSingleLine(false);
            holder.date.setMaxLines(2);
            String time = mData.get(position).getRegtime();
            // Drops the last two characters of regtime, so the value must be at least two
            // characters long or substring throws; the same trim is used in the other branches and
            // in getView_nopic.
            String newTime = time.substring(0, time.length() - 2);
            holder.date.setText(newTime);
        } else if (HelpClass.isEqual(chid, "125582", "118396", "118397", "118398", "118399", "118401", "118402", "118403", "118404")) {
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);

            heightImage = 160;
            widthImage = 160;

            String time = mData.get(position).getRegtime();
            String newTime = time.substring(0, time.length() - 2);
            holder.date.setText(newTime);
            holder.img_arrow.setVisibility(View.VISIBLE);
        } else {
            String time = mData.get(position).getRegtime();
            String newTime = time.substring(0, time.length() - 2);
            holder.date.setText(newTime);

        }

        setParams(holder.imageView, widthImage, heightImage);

        // imageView 设为空
        holder.imageView.setImageBitmap(null);

        // 取标题
        holder.title.setText(mData.get(position).getTitle());

        // 特殊文章列表的处理
        if (HelpClass.isEqual(chid, "118423", "118424", "118425", "118426")) {
            holder.img_arrow.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(tsou.lib.R.drawable.special_icon1);

        } else if (HelpClass.isEqual(chid, "118431", "118432")) {
            holder.img_arrow.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(tsou.lib.R.drawable.special_icon2);
        }
        // 一般文章列表的处理
        else {
            // A null logo or the name "0.gif" means no picture: the image width is set to 0 so it
            // takes no space, while the height is kept.
            if (mData.get(position).getLogo() != null && !(mData.get(position).getLogo().equals("0.gif"))) {
                holder.imageView.setImageURL(mData.get(position).getLogo()); // 取图片

                setParams(holder.imageView, widthImage, heightImage);
            } else {

                setParams(holder.imageView, 0, heightImage);
            }
        }
        return convertView;
    }

    /*
     * 大图排版
     */
    private View getView_large(int position, View convertView, ViewGroup parent) {
        // Binds one item per row with title, description and picture. Exceptions during binding
        // are swallowed, so a failing item leaves whatever the recycled view last showed.
        HolderView2 holder;
        if (convertView == null) {
            holder = new HolderView2();
            convertView = View.inflate(mContext, R.layout.news_list_item_large, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.textViewList = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.news_item_des);
            convertView.setTag(holder);
        } else {
            holder = (HolderView2) convertView.getTag();
        }
        try {

            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            holder.textViewList.setText(mData.get(position).getTitle());
            holder.textViewList1.setText(mData.get(position).getDes());
            String image_url = mData.get(position).getLogo();
            holder.imageViewList.setImageURL(image_url);

            // The tag holds the item index that onClick reads back to find the bean.
            holder.imageViewList.setTag(position);
            holder.imageViewList.setOnClickListener(this);
            holder.textViewList.setTag(position);
            holder.textViewList.setOnClickListener(this);
        } catch (Exception e) {
        }
        return convertView;
    }

    private View getViewDes(int position, View convertView, ViewGroup parent) {
        HolderView2 holder;
        if (convertView == null) {
            holder = new HolderView2();
            convertView = View.inflate(mContext, R.layout.news_list_item_large, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.textViewList = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.news_item_des);
            // This layout hides the title and shows only the picture and the fetched text.
            holder.textViewList.setVisibility(View.GONE);
            // 640 by 320 design units give a full-width picture at a 2:1 ratio.
            setParams(holder.imageViewList, 640, 320);
            convertView.setTag(holder);
        } else {
            holder = (HolderView2) convertView.getTag();
        }
        try {
            // DetailInfo copies txtDes and iid when it is made, so they must be assigned before
            // new DetailInfo().
            txtDes = holder.textViewList1;
            txtimg = holder.imageViewList;
            iid = mData.get(position).getIid();
            logo = mData.get(position).getLogo();
            // A recycled row shows no other item's text while this one loads.
            txtDes.setText("");
            // A new fetch starts on every bind, including each time a row scrolls back into view.
            new DetailInfo().execute();

            // Loads the logo stored in the field a moment ago.
            txtimg.setImageURL(logo);
            holder.imageViewList.setTag(position);
            // Listeners are cleared on the image, title and whole row, so rows in this layout open
            // nothing when tapped.
            holder.imageViewList.setOnClickListener(null);
            holder.textViewList.setTag(position);
            holder.textViewList.setOnClickListener(null);
            convertView.setOnClickListener(null);
        } catch (Exception e) {
        }
        return convertView;
    }

    private int lengthConvert(int length) {
        // Scales a length from the 640-wide design to the screen width with integer division: with
        // sWidth 1080, 120 becomes 129600 / 640 = 202, the fraction being dropped.
        return (StaticConstant.sWidth * length) / 640;
    }

    private void setParams(View xImageView, int widthImage, int heightImage) {
        // Relies on the view already having LayoutParams, as children of an inflated layout do;
        // both sides are scaled by lengthConvert.
        ViewGroup.LayoutParams pms = xImageView.getLayoutParams();
        pms.width = lengthConvert(widthImage);
        pms.height = lengthConvert(heightImage);
        xImageView.setLayoutParams(pms);
    }

    /**
     * Holds the views of one large-layout row; the fields match HolderView2.
     */
    class HolderView_large {

        public TextView textViewList;
        public TextView textViewList1;
        public XImageView imageViewList; // 图片
        public XImageView imageViewList1;
        public LinearLayout linear_item;
        public LinearLayout linear_item1;

    }

    /*
     * 无图排版
     */
    private View getView_nopic(int position, View convertView, ViewGroup parent) {
        // Binds a title and a trimmed registration time with no picture.
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.news_in, null);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.date.setText("");
        holder.title.setText(mData.get(position).getTitle());
        String time = mData.get(position).getRegtime();
        String newTime = time.substring(0, time.length() - 2);
        holder.date.setText(newTime);

        return convertView;
    }

    /**
     * Caches the child views of a getView0 or getView2 row in the row's tag so a recycled row
     * skips findViewById; fields a method never assigns stay null.
     */
    class HolderView {
        RelativeLayout rl_img;
        RelativeLayout rlContent;
        LinearLayout llContent;
        TextView title;
        TextView date;
        XImageView imageView;
        XImageView imageViewBg;
        ImageView img_arrow;
    }

    /**
     * Caches the views of a getView_large or getViewDes row.
     */
    class HolderView2 {
        public TextView textViewList;
        public TextView textViewList1;
        public XImageView imageViewList; // 图片
        public XImageView imageViewList1;
        public LinearLayout linear_item;
        public LinearLayout linear_item1;

    }

    /**
     * Only valid for views whose parent is a LinearLayout, since the cast of any other
     * LayoutParams type throws; each margin is scaled from design units first.
     */
    private void setLLMargins(View view, int top, int bottom, int left, int right) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
    }

    /*
     * 两列排版
     */
    private View getView1(int position, View convertView, ViewGroup parent) {
        // A local holder for the two-column layout; it hides the outer HolderView within this
        // method.
        class HolderView {
            public TextView textViewList;
            public TextView textViewList1;
            public XImageView imageViewList; // 图片
            public XImageView imageViewList1;
            public TextView price;
            public TextView price1;
        }
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.image_list_item, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            // 287-unit squares with a few units of padding let two cells fit side by side in the
            // 640-unit width.
            setParams(holder.imageViewList, 287, 287);
            setParams(holder.imageViewList1, 287, 287);
            holder.imageViewList.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
            holder.imageViewList1.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            setParams(holder.textViewList, 290, -2);
            setParams(holder.textViewList1, 290, -2);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            convertView.setTag(holder);

        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Both cells are cleared first so a recycled row never shows the earlier pair's pictures.
        holder.imageViewList.setImageBitmap(null);
        holder.imageViewList1.setImageBitmap(null);
        // Row position 2 covers items 4 and 5.
        int dex = position * 2;
        try {
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        try {

            holder.textViewList.setText(mData.get(dex).getTitle());

            String image_url = mData.get(dex).getLogo();
            holder.imageViewList.setImageURL8(image_url);
            holder.imageViewList.setTag(dex);
            holder.imageViewList.setOnClickListener(this);
            holder.textViewList.setTag(dex);
            holder.textViewList.setOnClickListener(this);
        } catch (Exception e) {
            // Reached when mData.get(dex) throws; the cell is made INVISIBLE rather than GONE so
            // the row keeps its two-column spacing.
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e2) {
            }
        }
        try {
            // For an odd-sized list the last row has no item at dex + 1; with 5 items, row 2 asks
            // for index 5, the get throws and the right cell is hidden below.
            holder.textViewList1.setText(mData.get(dex + 1).getTitle());
            final String image_url = mData.get(dex + 1).getLogo();
            holder.imageViewList1.setImageURL8(image_url);

            // Tags hold the item index, not the row position, so onClick opens the item that was
            // tapped.
            holder.imageViewList1.setTag(dex + 1);
            holder.imageViewList1.setOnClickListener(this);
            holder.textViewList1.setTag(dex + 1);
            holder.textViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e2) {
            }
        }
        // In the image type of the two-column layout the titles are hidden and only pictures show.
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        return convertView;
    }

    public View getView2(int position, View convertView, ViewGroup parent) {
        // Binds a row whose picture is either a fixed icon for the type or the item's logo.
        final String chid = mData.get(position).getChid();
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(mContext, R.layout.news_list_item_1, null);
            holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
            holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
            holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // For the configured icon types, mTypeID is parsed as an integer and used as an index into
        // ICON_ARRAY, so it must be numeric and within the array; an empty or null array leaves
        // iconId at -1 and the picture is hidden.
        if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
            int iconId = -1;
            if (TsouRescourse.drawable.ICON_ARRAY != null && TsouRescourse.drawable.ICON_ARRAY.length > 0) {
                iconId = TsouRescourse.drawable.ICON_ARRAY[Integer.parseInt(mTypeID)];
            }

            if (iconId == -1) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(iconId);
            }
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());
        }

        // When the config asks for it, rows alternate backgrounds by position: positions 0 and 2
        // take the even drawable, 1 and 3 the odd one.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView;
            if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
                myView = convertView;
            } else {
                myView = holder.llContent;
            }
            int id;
            if (position % 2 == 0) {
                id = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
            } else {
                id = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            }
            myView.setBackgroundResource(id);
        }

        // In this layout the time view carries the item's description.
        holder.date.setText(mData.get(position).getDes());
        // 设置标题
        holder.title.setText(mData.get(position).getTitle());
        return convertView;
    }

    /**
     * Fetches the item JSON for iid off the UI thread, then writes its content into txtDes on the
     * UI thread. If the fetch throws AppException, newsJson stays null and the text is left
     * unchanged.
     */
    public class DetailInfo extends AsyncTask<Void, Void, Void> {
        // The row that started the fetch: later binds change the adapter's fields.
        private final String iid = NewsListAdapter.this.iid;
        /**
         * Copied at construction because later binds overwrite the adapter's field before this
         * task finishes.
         */
        private final TextView txtDes = NewsListAdapter.this.txtDes;
        private String newsJson;

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The request address is the server prefix followed by News_Json?id= and the item
                // id.
                newsJson = Protocol.getInstance(mContext).getJsonData(NetworkConstant.sPortServe() + "News_Json?id=" + iid);
            } catch (AppException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            String str;
            try {
                // The lookbehind and lookahead keep only the text between "content":" and the next
                // "," pair, matched lazily: for {"content":"Hi","title":"x"} the match is Hi.
                Pattern p3 = Pattern.compile("(?<=\"content\":\").*?(?=\",\")");
                Matcher m3 = p3.matcher(newsJson);
                // If newsJson is null or nothing matches, matcher or group throws and the catch
                // below leaves the text empty, as getViewDes set it.
                m3.find();
                str = m3.group();
                // Turns the two-character escapes \r\n in the raw JSON into real line breaks;
                // other escapes are left as they are.
                txtDes.setText(str.replace("\\r\\n", "\r\n"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index into mData, as set during binding; the bean found there
        // is passed along with the list's type and type id to open the content screen.
        int index = (Integer) v.getTag();
        NewsListBean bean = mData.get(index);
        new Skip(mContext).skipToNewsContentActivity(bean.getIid(), mType, mTypeID, "", bean);

    }

}
