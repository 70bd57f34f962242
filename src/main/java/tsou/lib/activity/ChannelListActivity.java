/*
 * Shows one channel, taken from the ExtraBean extra, as a list. A channel with sub-channels lists
 * them at once in a single page; any other channel picks its adapter and bean class by type in
 * adapterClass and then loads its items from the server page by page through onLoadMore and
 * pageInto. Taps open a sub-channel's own list or an item's content screen through Skip.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tsou.adapter.ListColumnAdapter;
import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/**
 * A channel's screen: its sub-channels (ADAPTER_LISTCOLUMN) when it has some, else its items,
 * page by page, through the adapter the settings give for its type.
 */
public class ChannelListActivity extends TsouProtocolActivity implements
		XListView.IXListViewListener {
	private ChannelBean mChannel;
	private TsouAdapter<TsouBean> mAdapter;
	private Class<? extends TsouBean> mBeanClass;
	private XListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		mChannel = (ChannelBean) getIntent().getSerializableExtra("ExtraBean");
		mMainTitleView.setText(mChannel.getTitle());
		mListView = (XListView) findViewById(R.id.listView);
		// A null or empty son list both count as a leaf channel whose items come from the server.
		boolean hasSons = mChannel.getSon() != null && !mChannel.getSon().isEmpty();
		// adapterClass also sets mBeanClass, so it must run before the first onLoadMore; with
		// sub-channels mBeanClass stays null and onLoadMore is never called.
		mAdapter = newConfigured(hasSons ? TsouConfig.ADAPTER_LISTCOLUMN : adapterClass());
		mAdapter.setType(mChannel.getType(), mChannel.getTypeid());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!mAdapter.isNeedOnItemClick()) {
					return;
				}
				// XListView counts its header rows as positions, so with one header the first item
				// is at position 1 and maps to index 0.
				TsouBean bean = mAdapter.getItem(position - mListView.getHeaderViewsCount());
				// Sub-channel rows hold ChannelBeans and open their own channel; every other row
				// opens the item with this channel's type and typeid.
				if (bean instanceof ChannelBean) {
					new Skip(mContext).skipToListActivity((ChannelBean) bean);
				} else {
					new Skip(mContext).skipToContentActivity(mChannel.getType(),
							mChannel.getTypeid(), bean);
				}
			}
		});
		if (hasSons) {
			((ListColumnAdapter) (TsouAdapter) mAdapter).calc2(mListView);
			// The sub-channels go in as one page, which raises the adapter's page index to 2; no
			// more pages are loaded for them.
			mAdapter.refresh(mChannel.getSon());
		} else {
			mListView.setPullLoadEnable(true);
			mListView.setXListViewListener(this);
			// Loads the first page, since a new adapter's page index is 1.
			onLoadMore();
		}
	}

	/** The adapter the settings give for the channel's type, and the bean class of its items. */
	private Class<?> adapterClass() {
		// ImageListBean is the default bean class, kept for COMPANY, PRODUCT, GROUP and any other
		// type.
		String type = mChannel.getType();
		mBeanClass = ImageListBean.class;
		// For example a NEWS channel gets ADAPTER_NEWS with NewsListBean, and an unknown type gets
		// ADAPTER_IMAGE with ImageListBean.
		if (TypeConstant.NEWS.equals(type)) {
			mBeanClass = NewsListBean.class;
			return TsouConfig.ADAPTER_NEWS;
		} else if (TypeConstant.BLOG.equals(type)) {
			mBeanClass = BlogBean.class;
			return TsouConfig.ADAPTER_BLOG;
		} else if (TypeConstant.NEEDS.equals(type)) {
			mBeanClass = NeedsBean.class;
			return TsouConfig.ADAPTER_NEEDS;
		} else if (TypeConstant.SHOW.equals(type)) {
			mBeanClass = ShowBean.class;
			return TsouConfig.ADAPTER_SHOW;
		} else if (TypeConstant.COMPANY.equals(type)) {
			return TsouConfig.ADAPTER_COMPANY;
		} else if (TypeConstant.PRODUCT.equals(type)) {
			return TsouConfig.ADAPTER_PRODUCT;
		} else if (TypeConstant.GROUP.equals(type)) {
			return TsouConfig.ADAPTER_GROUP;
		}
		return TsouConfig.ADAPTER_IMAGE;
	}

	/** Loads the next page of the channel's items. */
	@SuppressWarnings("unchecked")
	@Override
	public void onLoadMore() {
		// The page number is appended to the list URL: page 1 first, then 2 after the first page
		// is added by refresh. The cast only narrows the wildcard class for the generic call.
		mCommonAsyncTask.taskGetList(mServersPort.List(mChannel.getType(), mChannel.getChid(), "1",
				mChannel.getTypeid()) + mAdapter.getPageIndex(), (Class<TsouBean>) mBeanClass,
				mChannel.getType(), pageInto(mListView, mAdapter));
	}
}
