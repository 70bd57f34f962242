/*
 * Shows recommended items as a grid of cells, each with an image, a title and a description.
 * onCreateView inflates the grid layout, sets the column count from TsouConfig and removes
 * spacing, padding and the selector highlight. onDataAttached trims the result to at most
 * MULTI_RECOMMEND_NUM items and installs a GridAdapter typed with result.msg. The adapter binds
 * each cell through a cached holder, and a tap hands the item, together with the adapter's type,
 * to Skip to open its content page.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.gansukuaijiwang.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class MultiRecommendView extends BaseView {
	private MyGridView mGridView;

	public MultiRecommendView(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView() {
		View view = View.inflate(mContext, R.layout.multi_recommend_item, null);
		mGridView = (MyGridView) view.findViewById(R.id.gv_normal);
		
		mGridView.setNumColumns(TsouConfig.MULTI_RECOMMEND_GRID_NUM);

		// 把Gridview的裂缝填充
		mGridView.setHorizontalSpacing(0);
		mGridView.setVerticalSpacing(0);
		mGridView.setPadding(0, 0, 0, 0);
		// An empty BitmapDrawable used as the selector draws no press highlight over the cells.
		mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
		mContainer = view;
		return view;
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {

		// With a limit of 6, a list of 10 items shows only the first 6, while a list of 4 shows
		// all 4.
		List<? extends TsouBean> mList = TsouConfig.MULTI_RECOMMEND_NUM <= result.list.size() ? result.list.subList(0, TsouConfig.MULTI_RECOMMEND_NUM) : result.list;
		// result.msg becomes the adapter's type, which the click handler later passes to Skip as
		// mType.
		mGridView.setAdapter(new GridAdapter(getContext(), mList).setType(result.msg, ""));

	}

	public class GridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		// 声明变量
		private LayoutInflater inflater;

		/**
		 * 创建一个适配器
		 * 
		 * @param context
		 * @param list
		 */
		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			// 布局填充器
			inflater = LayoutInflater.from(context);
		}

		/**
		 * 重写getView()方法
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled convertView already carries its holder as a tag, so findViewById runs
			// only for newly inflated cells.
			HolderView holder;
			// 重用对象，直接把上一次的holder对象取回来
			if (convertView == null) {
				holder = new HolderView();
				// 创建适配器视图对象，并且加载布局 multi_item.xml
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				
				holder.tvView1 = (TextView) convertView.findViewById(R.id.item_title);
				holder.tvView2 = (TextView) convertView.findViewById(R.id.item_describe);
				// 将适配器视图对象设置成一个tag存放在适配器视图中
				// 缓存当前布局，这样下次重用convertView可以省略findViewById这几个操作，以达到优化listview的效果。
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// 给holder的成员变量赋值
			holder.tvView1.setText(getItem(position).getTitle());
			holder.tvView2.setText(getItem(position).getDes());
			
			// A logo of "0.gif" hides the image; because cells are reused, both branches set
			// visibility explicitly so a recycled cell cannot keep the wrong state.
			if(getItem(position).getLogo().equals("0.gif")){
				holder.imageView.setVisibility(View.GONE);
			}else{
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageURL(getItem(position).getLogo());
			}			
			// The listener is reset on every bind so that the captured position matches the item
			// now shown in this reused cell.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TsouBean callTsouBean = getItem(position);
					Skip skip = new Skip(mContext);
					skip.skipToContentActivity(mType, mTypeID, callTsouBean);
				}
			});
			return convertView;
		}

	}

	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		LinearLayout bg_box;
	}
}
