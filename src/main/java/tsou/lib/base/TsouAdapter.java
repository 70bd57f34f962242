package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

/**
 * A list's items with their type and layout type id, loaded page by page: refresh adds a page and
 * getPageIndex gives the next page to load.
 */
public abstract class TsouAdapter<T> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected List<T> mData;
	protected String mType;
	protected String mTypeID;
	private int mPageIndex = 1;

	public TsouAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mData = list;
	}

	public TsouAdapter<T> setType(String type, String typeId) {
		mType = type;
		mTypeID = typeId;
		return this;
	}

	/** Adds a loaded page. */
	public void refresh(List<T> page) {
		mData.addAll(page);
		mPageIndex++;
		notifyDataSetChanged();
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void clear() {
		mData.clear();
		mPageIndex = 1;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return mData;
	}

	/**
	 * True when the list's own item click opens the row: a row shows one item. Rows of several
	 * items are opened by their cells.
	 */
	public boolean isNeedOnItemClick() {
		return getCount() == mData.size();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Opens the item whose index a tapped cell carries as its tag. */
	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Integer && getItem((Integer) v.getTag()) instanceof TsouBean) {
			new Skip(mContext).skipToContentActivity(mType, mTypeID,
					(TsouBean) getItem((Integer) v.getTag()));
		}
	}
}
