/*
 * Feeds a list with ImageListBean items. Each row is either a two-tile grid row (group_0_large) or
 * a one-item group-buy row with a countdown and a buy button. getCount and getView must agree on
 * which layout a list uses, because paired rows read items position*2 and position*2+1 while
 * single rows read item position. The adapter is also the click listener for rows and tiles: it
 * reads the item index back from view tags and opens the detail screen. The buy button adds the
 * item to the cart once the user is logged in. The list data, type, type ID and context come from
 * TsouAdapter, and a toast helper and an async helper are created lazily and then kept.
 */
package tsou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

/**
 * 各种频道列表
 */
public class GroupAdapter extends TsouAdapter<ImageListBean> {

    /**
     * Created on the first add-to-cart request and reused for every later one.
     */
    private Async mCommonAsyncTask;
    /**
     * Created lazily, only for the no-quote toast in addToShoppingCart; the not-started toast in
     * getView1 uses ToastShow.getInstance instead.
     */
    private ToastShow mToastShow;
    /**
     * Holds the views of a group_0_large row, which shows two tiles side by side. Fields without a
     * suffix belong to item position*2 and fields ending in 1 belong to the item after it. price
     * and price1 show the current price, while price2 and price21 show the struck-through original
     * price.
     */
    class HolderView_large{
        public RelativeLayout rLayout;
        public XImageView imageViewList;
        public TextView title;
        public TextView count;
        public TextView price;
        public TextView price1;
        public TextView price2;
        public TextView money;
        public RelativeLayout rLayout1;
        public XImageView imageViewList1;
        public TextView title1;
        public TextView count1;
        public TextView price21;
        public TextView money1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
    }

    /**
     * 第0种图文列表类型
     */
    class HolderView0 {
        /**
         * Fields without a suffix show the even item of the pair and fields ending in 1 show the
         * odd item.
         */
        public TextView textViewList;
        public TextView textViewList1;

        public XImageView imageViewList;
        public XImageView imageViewList1;

        /**
         * Current-price labels, filled with a ￥ prefix or with 暂无报价.
         */
        public TextView price;
        public TextView price1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
    }

    /**
     * 第一种团购页面类型
     */
    class HolderView1 {
        /**
         * groupPriceNow receives getPrice2 and groupPriceOld receives getPrice1, drawn with a
         * strike-through.
         */
        public XImageView groupLogo;
        public TextView groupTitle;

        public TextView groupPriceNow;
        public TextView groupPriceOld;
        public TextView groupPriceOldTag;

        /**
         * tvTime counts down to the registration time or the end time; btnQiang carries its row's
         * bean as its tag.
         */
        public TimeView tvTime;
        public Button btnQiang;
    }

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // ID_1 lists one item per row, except in channel 95311, which getView always pairs. Other
        // types pair two items per row, so 5 items give 3 rows.
        if (TypeConstant.ID_1.equals(mTypeID) && (mData.isEmpty() || !HelpClass.isEqual(mData.get(0).getChid(), "95311"))) {
            return mData.size();
        } else {
            // 两个一行，奇数时多占一行
            if (mData.size() % 2 == 0) {
                return mData.size() / 2;
            } else {
                return mData.size() / 2 + 1;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Channel 95311 always uses the paired large layout, whatever the type. Otherwise ID_1
        // gets single rows from getView1 and every other type gets paired rows. The channel is
        // read from the item at position itself.
        String chid = mData.get(position).getChid();
        return HelpClass.isEqual(chid, "95311") ? getView_large(position, convertView, parent) :(TypeConstant.ID_1.equals(mTypeID) ? getView1(position, convertView,
                parent) : getView_large(position, convertView, parent));
    }
    // 按 640 宽的设计稿换算成屏幕宽度
    private int lengthConvert(int length){
        // Scales a length from a 640-wide design to the screen width. Multiplying before dividing
        // truncates only once: with sWidth 1080 and length 8, 8640/640 = 13.
        return  (StaticConstant.sWidth * length)/640;
    }

    /**
     * Values above 1 are design lengths and get scaled. Values of 1 or less, such as MATCH_PARENT
     * (-1), WRAP_CONTENT (-2) or 0, pass through unchanged. The view's existing layout params are
     * edited in place, so the view must already have them, as children of an inflated layout do.
     */
    private void setParams(View view , int width , int height){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (width> 1) ? lengthConvert(width) :width;
        params.height = (height >1)? lengthConvert(height) :height ;
        view.setLayoutParams(params);
    }
    /**
     * Fills one row with items position*2 and position*2+1. Finding and sizing views happens only
     * on first inflation; recycled rows get their holder back from the tag.
     */
    private View getView_large(int position, View convertView, ViewGroup parent) {
        HolderView_large holder;
        if (convertView == null) {
            holder = new HolderView_large();
            convertView = View.inflate(mContext, R.layout.group_0_large, null);
            //小控件
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.title1 = (TextView) convertView.findViewById(R.id.item_title1);
            holder.count = (TextView) convertView.findViewById(R.id.item_count);//已售
            holder.count1 = (TextView) convertView.findViewById(R.id.item_count1);//已售
            holder.price = (TextView) convertView.findViewById(R.id.price);//现价
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            holder.price2 = (TextView) convertView.findViewById(R.id.price2);  //原价
            holder.price21 = (TextView) convertView.findViewById(R.id.price21);
            holder.money = (TextView) convertView.findViewById(R.id.money_icon);
            holder.money1 = (TextView) convertView.findViewById(R.id.money_icon1);
            holder.rLayout = (RelativeLayout) convertView.findViewById(R.id.image_container);
            holder.rLayout1 = (RelativeLayout) convertView.findViewById(R.id.image_container1);
            //控件适配
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_cover);
            // Each cover strip spans the full width and is 8 design units high, which is 13 px on
            // a 1080-wide screen.
            setParams(imageView, LinearLayout.LayoutParams.MATCH_PARENT, 8);
            imageView = (ImageView) convertView.findViewById(R.id.item_cover1);
            setParams(imageView, LinearLayout.LayoutParams.MATCH_PARENT, 8);
            // Each tile is three quarters of half the screen width, a 4:3 box per column. The
            // divisions truncate before the multiply: 720 gives 360/4 = 90, then 90*3 = 270.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StaticConstant.sWidth / 2 / 4 * 3);
            lp.setMargins(lengthConvert(1),0,lengthConvert(1),0);
            holder.rLayout.setLayoutParams(lp);
            // Both containers share one LayoutParams object, so any later change to lp resizes
            // both tiles.
            holder.rLayout1.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (HolderView_large) convertView.getTag();
        }
        // Row r shows items 2r and 2r+1, so row 2 shows items 4 and 5.
        final int index = position * 2;
        // Any exception in this block, including an index past the list, hides the first tile's
        // container ll.
        try {
            // A recycled row still holds the previous item's bitmap; clearing it keeps the old
            // picture from showing while the new URL loads.
            holder.imageViewList.setImageBitmap(null);
            holder.imageViewList1.setImageBitmap(null);

            holder.title.setText(mData.get(index).getTitle());
            final String image_url = mData.get(index).getLogo();
            final String Price = mData.get(index).getPrice2();//指商品现价
            final String Price2 = mData.get(index).getPrice1();//指商品原价
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                // Only the exact string "0.0" counts as having no quote: the label shows 暂无报价 and
                // the currency icon is hidden. A value such as "0.00" is printed as a number.
                if ("0.0".equals(Price)){
                    holder.price.setText("暂无报价");
                    holder.money.setVisibility(View.INVISIBLE);
                }else {
                    holder.price.setText(Price);
                    holder.money.setVisibility(View.VISIBLE);
                }
            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }
            if (Price2 != null && !Price2.equals(null)) {
                holder.price2.setVisibility(View.VISIBLE);
                // An original price of "0.0" hides the struck-through label instead of printing
                // it.
                if ("0.0".equals(Price2)){
                    holder.price2.setVisibility(View.INVISIBLE);
                }else {
                    holder.price2.setText(Price2+"元");
                    // setFlags replaces the paint's whole flag set with strike-through alone, so
                    // anti-aliasing has to be switched back on in the next call.
                    holder.price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
                    holder.price2.getPaint().setAntiAlias(true);//抗锯齿
                }
            } else {
                holder.price2.setVisibility(View.INVISIBLE);
            }
            // A null sale count prints as 0, so the label reads 已售0个.
            holder.count.setText("已售"+(mData.get(index).getNumsale()==null?"0":mData.get(index).getNumsale())+"个");
            holder.imageViewList.setImageURL(image_url, true);
            // The tag holds the item index, which onClick reads.
            holder.imageViewList.setTag(index);
            holder.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            ((LinearLayout) convertView.findViewById(R.id.ll)).setVisibility(View.INVISIBLE);
        }

        try { // 第二个加载
            ((LinearLayout) convertView.findViewById(R.id.ll1)).setVisibility(View.VISIBLE);
            holder.title1.setText(mData.get(index + 1).getTitle());
            final String image_url = mData.get(index + 1).getLogo();
            final String Price = mData.get(index + 1).getPrice2();
            final String Price2 = mData.get(index + 1).getPrice1();
            if (Price != null && !Price.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)){
                    holder.price1.setText("暂无报价");
                    holder.money1.setVisibility(View.INVISIBLE);
                }else {
                    holder.price1.setText(Price);
                    holder.money1.setVisibility(View.VISIBLE);
                }
            } else {
                holder.price1.setVisibility(View.INVISIBLE);
            }
            if (Price2 != null && !Price2.equals(null)) {
                holder.price21.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price2)){
                    holder.price21.setVisibility(View.INVISIBLE);
                }else {
                    holder.price21.setText(Price2+"元");
                    holder.price21.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间划线
                    holder.price21.getPaint().setAntiAlias(true);//抗锯齿
                }
            } else {
                holder.price21.setVisibility(View.INVISIBLE);
            }
            holder.count1.setText("已售"+(mData.get(index + 1).getNumsale()==null?"0":mData.get(index + 1).getNumsale())+"个");
            holder.imageViewList1.setImageURL(image_url, true);
            // The tag is the index of the second item in the pair, which is index + 1.
            holder.imageViewList1.setTag(Integer.valueOf(index) + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) { // 第二个不存在时隐藏
            ((LinearLayout) convertView.findViewById(R.id.ll1)).setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    /**
     * Builds a paired row on group_0_item in the same way as getView_large. Prices carry a ￥
     * prefix, and there are no sale counts or original prices.
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holder;
        if (convertView == null) {
            holder = new HolderView0();
            convertView = View.inflate(mContext, R.layout.group_0_item, null);
            holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.price1 = (TextView) convertView.findViewById(R.id.price1);
            convertView.setTag(holder);
        } else {
            holder = (HolderView0) convertView.getTag();
        }
        final int index = position * 2;
        // 第一个加载
        try { // 防止上拉时候原有的布局下移,现将其重新设成可见状态
            ((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
        try {
            holder.textViewList.setText(mData.get(index).getTitle());
            final String image_url = mData.get(index).getLogo();
            final String Price = mData.get(index).getPrice2();
            if (Price != null && !Price.equals(null)) {
                holder.price.setVisibility(View.VISIBLE);
                // "0.0" shows 暂无报价; any other value is prefixed, so "12.5" shows ￥12.5.
                if ("0.0".equals(Price))
                    holder.price.setText("暂无报价");
                else
                    holder.price.setText("￥" + Price);
            }
            holder.imageViewList.setImageURL(image_url, true);
            holder.imageViewList.setTag(index);
            holder.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            // The parent lookup is wrapped on its own, so hiding the first tile can never break
            // the rest of the row.
            try {
                ((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {

            }
        }

        try { // 第二个加载
            holder.textViewList1.setText(mData.get(index + 1).getTitle());
            final String Price = mData.get(index + 1).getPrice2();
            if (Price != null && !Price.equals(null)) {
                holder.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price))
                    holder.price1.setText("暂无报价");
                else
                    holder.price1.setText("￥" + Price);
            }
            final String image_url = mData.get(index + 1).getLogo();
            holder.imageViewList1.setImageURL(image_url, true);
            holder.imageViewList1.setTag(Integer.valueOf(index) + 1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e) { // 第二个不存在时隐藏
            try {
                ((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception e1) {

            }
        }
        // In ID_1 image lists, both titles are taken out of the layout with GONE, leaving the
        // image and the price.
        if (TypeConstant.ID_1.equals(mTypeID) && TypeConstant.IMAGE.equals(mType)) {
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Binds one group-buy item per row, with a logo, title, current and struck-through old price,
     * a countdown and a buy button whose state follows the item's registration and end times.
     */
    public View getView1(int position, View convertView, ViewGroup parent) {
        final HolderView1 holder;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.group_1_item, null);
            holder.groupLogo = (XImageView) convertView.findViewById(R.id.groupLogo);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.groupTitle);

            holder.groupPriceNow = (TextView) convertView.findViewById(R.id.groupPriceNow);
            holder.groupPriceOld = (TextView) convertView.findViewById(R.id.groupPriceOld);
            holder.groupPriceOldTag = (TextView) convertView.findViewById(R.id.groupPriceOldTag);

            holder.tvTime = (TimeView) convertView.findViewById(R.id.tvTime);
            holder.btnQiang = (Button) convertView.findViewById(R.id.btnQiang);

            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // The position goes under the key R.id.groupLogo because the plain tag already holds the
        // holder; onClick checks this key first.
        convertView.setOnClickListener(this);
        convertView.setTag(R.id.groupLogo, position);
        final ImageListBean bean=mData.get(position);
        // 设置数据
        holder.groupLogo.setImageURL(bean.getLogo(), true);
        holder.groupTitle.setText(bean.getTitle());

        holder.groupPriceNow.setText(bean.getPrice2());
        holder.groupPriceOld.setText(bean.getPrice1());
        // 设置中划线
        TextPaint p = holder.groupPriceOld.getPaint();
        p.setAntiAlias(true);// 抗锯齿
        // The flags are set as the combined anti-alias and strike-through mask, because setFlags
        // replaces every existing flag.
        p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        p = holder.groupPriceOldTag.getPaint();
        p.setAntiAlias(true);// 抗锯齿
        p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // startQiang's listener reads the bean from this tag. It is reset on every bind, so a
        // recycled button always refers to the item it currently shows.
        holder.btnQiang.setTag(mData.get(position));
        // 判斷開始時間結束時間
        // 注册时间是否过期
        if (isOver(bean.getRegtime())) {
            // 结束时间是否过期
            if (isOver(bean.getEndtime())) {
                // Registration and end time have both passed: the countdown is seeded with the end
                // time and the button is switched off.
                holder.tvTime.setSeed(bean.getEndtime(), 2);
                endQiang(holder.btnQiang);
            } else {
                // The sale is running: the countdown runs to the end time in red, and when
                // TimeView reports it is over the button is switched off.
                holder.tvTime.setSeed(bean.getEndtime(), 2);
                startQiang(holder.btnQiang);
                TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {
                    @Override
                    public void over() {
                        endQiang(holder.btnQiang);
                    }
                };
                holder.tvTime.setOverListener(overListener);
                holder.tvTime.setTextColor(Color.RED);// 时间的颜色
            }

        } else {
            // The sale has not started: a gray countdown to the registration time is seeded with
            // mode 1, and the inactive button only shows a toast.
            holder.tvTime.setTextColor(Color.GRAY);
            holder.tvTime.setSeed(bean.getRegtime(), 1);
            holder.btnQiang.setBackgroundResource(R.drawable.qiang_not);
            holder.btnQiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastShow.getInstance(mContext).show("抢购还未开始，敬请期待！");
                }
            });
            // When the registration countdown ends, this listener re-seeds the same TimeView with
            // the end time, enables the button and installs a second listener that switches the
            // button off at the end time. This chains both phases on one view.
            TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {
                @Override
                public void over() {
                    holder.tvTime.setSeed(bean.getEndtime(), 2);
                    startQiang(holder.btnQiang);
                    TimeView.OnTimeOverListener overListener = new TimeView.OnTimeOverListener() {
                        @Override
                        public void over() {
                            endQiang(holder.btnQiang);
                        }
                    };
                    holder.tvTime.setOverListener(overListener);
                    holder.tvTime.setTextColor(Color.RED);
                }
            };
            holder.tvTime.setOverListener(overListener);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position;
        // The index source must match how the views were tagged. Rows of getView1 carry the index
        // as the keyed tag on the row. The images of the paired rows carry it as the plain tag.
        if (v.getTag(R.id.groupLogo) != null) {
            position = (Integer) v.getTag(R.id.groupLogo);
        } else {
            position = (Integer) v.getTag();
        }
        // The tag index points straight into mData. The detail screen receives the iid, type, type
        // ID, an empty string and the bean in two argument slots.
        ImageListBean bean = mData.get(position);
        new Skip(mContext).skipToGroupContentActivity(bean.getIid(),
                mType, mTypeID, "", bean, bean);
    }

    /**
     * 添加到购物车
     */
    private void addToShoppingCart(ImageListBean bean) {
        // When no user is logged in, LoadOrRegister opens with TASK_FINISH and a back option, and
        // nothing is added to the cart.
        if (!isUserLogin()) {
            mContext.startActivity(new Intent(mContext, LoadOrRegister.class).putExtra("Extra",
                    LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true));
        } else {
            // A current price of exactly "0" stops here with a toast and sends no request.
            if (bean.getPrice2().equals("0")) {
                if (mToastShow == null) {
                    mToastShow = new ToastShow(mContext);
                }
                mToastShow.show("暂无报价，不能购买，敬请期待！");
                return;
            }
            // The group flag is sent as the string "1" for GROUP lists and "0" otherwise, and the
            // gid is sent as a string as well.
            int isGroup = 0;
            if (TypeConstant.GROUP.equals(mType)) {
                isGroup = 1;
            }
            if (mCommonAsyncTask == null) {
                mCommonAsyncTask = new Async(mContext);
            }
            mCommonAsyncTask.taskAddToShoppingCart(isGroup + "", bean.getGid() + "", null);
        }
    }

    /**
     * 判断用户是否登陆
     */
    protected boolean isUserLogin() {
        // Login is judged only by a non-empty stored user id.
        return !HelpClass.isEmpty(AppShareData.userId);
    }

    /**
     * 注册时间 结束时间
     *
     * @param time 要判断的时间
     * @return 该时间不晚于当前时间时为 true
     */
    private boolean isOver(String time) {
        // The current millis are read before setTime overwrites the calendar. Because the test is
        // <=, a time equal to now already counts as over.
        Date date = HelpClass.getDateByString(time);
        Calendar c = Calendar.getInstance();
        long currentM = c.getTimeInMillis();
        c.setTime(date);
        long m = c.getTimeInMillis();
        return m <= currentM ? true : false;
    }

    /**
     * 结束抢购
     */
    private void endQiang(Button btnQiang) {
        // With the listener removed, taps do nothing. The qiang_not drawable is the same one used
        // for sales that have not started.
        btnQiang.setOnClickListener(null);
        btnQiang.setBackgroundResource(R.drawable.qiang_not);
    }

    /**
     * 开始抢购
     */
    private void startQiang(Button btnQiang) {
        // The listener reads the bean from the button's tag instead of capturing it, so it always
        // acts on the item set in getView1.
        btnQiang.setBackgroundResource(R.drawable.qiang);
        btnQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageListBean bean = (ImageListBean) v.getTag();
                addToShoppingCart(bean);
            }
        });
    }
}
