/*
 * Shows the comments on the content named by the ExtraChid and ExtraType intent extras, and lets a
 * logged-in user post comments, reply to others and delete entries. Network work runs inside Task
 * objects submitted to TaskManager, and results come back to mHandler as messages. setListData
 * stores a URL in httpUrl and submits a CollectListTask, which fetches JSON, parses it into list
 * (fetching one avatar per comment) and posts NEWSLISTBEAN_DATA_END. Deleting has the same shape
 * with Fav_DelTask, which records the row in item and the reply in deleteCode. After a successful
 * post, comment empties the adapter and reloads with isSend set.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import org.json.JSONArray;
import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.adapter.DetailCommentsAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.MyDialog;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;
import tsou.widget.XListView;

public class DetailCommentActivity extends TsouProtocolActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, View.OnClickListener {

	/**
	 * Read from the isShowKb extra (default 0): 1 shows the comment input bar and 0 hides it,
	 * while any other value keeps the layout's own visibility.
	 */
	private int isShowKb;
	private String beanTitle;
	/**
	 * Both come from the ExtraType and ExtraChid extras and are used in the list URL and in the
	 * posted comment.
	 */
	private String mType;
	private String mChid;

	private String content;
	private Button mSendView;
	private EditText mCommentsEditText;
	private LinearLayout mCommentLayout;

	private List<Bitmap> bmpList;

	boolean isRefresh = true;

	private XListView mXListView;
	private DetailCommentsAdapter mAdapter = null;
	/**
	 * parseJson replaces this list rather than filling it in place, and mHandler passes the new
	 * list to the adapter.
	 */
	private List<MyCommentsBean> list = new ArrayList<MyCommentsBean>();
	/**
	 * Written by getUserLogo, which resets it to null before each avatar request.
	 */
	private Bitmap bitmap;

	/** 删除数据返回值 成功，失败 */
	private String deleteCode;

	/**
	 * -100 means no row is marked for deletion. Fav_DelTask stores the long-pressed comment's index
	 * here, and DELETE_DATA_END removes a row only when the value differs.
	 */
	private int item = -100;

	boolean isFirstRun = true;

	private AsyncTask<Void, Object, Boolean> task;

	/**
	 * setListData and the delete dialog write the URL here just before they make their task, and
	 * each task keeps its own copy, so neither runs with the other's URL.
	 */
	private String httpUrl;

	/**
	 * These are message codes for mHandler, and the no-data case uses the bare value 1000.
	 */
	public static final int NEWSLISTBEAN_DATA_END = 1001;
	public static final int DELETE_DATA_END = 1003;
	public static final int DATA_CLEAR = 1004;
	/**
	 * Set when setListData submits a task and cleared by the next message mHandler handles;
	 * onLoadMore does nothing while it is true.
	 */
	private boolean isLoading = false;

	/**
	 * This flag is static, so all instances share it. comment sets it after a successful post so
	 * that the next CollectListTask fetches the URL with no page index. Only NEWSLISTBEAN_DATA_END
	 * clears it, so an empty or failed reload leaves it true.
	 */
	public static boolean isSend = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_comment);
		initView();
		setListData();
	}

	public void setListData() {
		// With no connection nothing is submitted, no dialog opens and isLoading keeps its value.
		if (Utils.isConnect(mContext)) {
			Utils.onCreateDialog(this);
			httpUrl = mServersPort.List("comment", mChid, "1", mType);
			isLoading = true;
			TaskManager.getInstance().submit(
					new CollectListTask(Task.TASK_PRIORITY_HEIGHT));

		}
	}

	/**
	 * Each element needs cid, content, id, linkid, regtime, title, type and uid, plus a user
	 * object with realname. getString throws on a missing key, which ends the loop in the catch,
	 * so list keeps only the beans added before the failing element.
	 */
	private void parseJson(String jsonStr) {
		list = new ArrayList<MyCommentsBean>();
		MyCommentsBean bean;
		try {
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				bean = new MyCommentsBean();
				JSONObject object = array.getJSONObject(i);
				bean.setChid(object.getString("cid"));
				bean.setContent(object.getString("content"));
				bean.setId(object.getString("id"));
				bean.setLinkid(object.getString("linkid"));
				bean.setRegtime(object.getString("regtime"));
				bean.setTitle(object.getString("title"));
				bean.setType(object.getString("type"));
				bean.setUid(object.getString("uid"));

				JSONObject userObj = object.getJSONObject("user");
				// Example: uid 42 with an empty realname becomes "42游客". The item click listener
				// checks for 游客 to mention by uid instead of by name.
				if (TextUtils.isEmpty(userObj.getString("realname"))) {
					bean.setRealname(object.getString("uid")+"游客");
				} else {
					bean.setRealname(userObj.getString("realname"));
				}
				// Each comment triggers its own avatar request inside this loop, so a page of N
				// comments costs N extra requests.
				getBmpList(bean);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据Bean 的 uid 获取用户头像并设置到 bean 中
	 * 
	 * @param bean
	 *            需要设置用户头像的bean
	 */
	public void getBmpList(MyCommentsBean bean) {
		String uid = bean.getUid();
		Bitmap bmp = getUserLogo(uid);
		bean.setUserlogo(bmp);
	}

	@SuppressLint("NewApi")
	private Bitmap getUserLogo(String uid) {
		bitmap = null;
		// The reply is treated as a Base64 string. A null or empty reply, or one that fails to
		// decode, returns null.
		String url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		String loadImg = Protocol.getInstance(mContext).getHttpGep(
				url_head + uid);

		byte[] bitmapArray;
		if (loadImg != null && !loadImg.equals("")) {
			try {
				bitmapArray = Base64.decode(loadImg, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
						bitmapArray.length);
			} catch (Exception e) {
			}
		}

		return bitmap;
	}

	@SuppressLint("NewApi")
	private void initView() {
		mMainLeftView.setVisibility(View.VISIBLE);
		mSendView = (Button) findViewById(R.id.btn_send);
		// When present, the titleChange extra replaces both the screen title and the send button
		// label.
		if(getIntent().getStringExtra("titleChange") == null){
			mMainTitleView.setText("评论列表");
		}else{
			mMainTitleView.setText(getIntent().getStringExtra("titleChange"));
			mSendView.setText(getIntent().getStringExtra("titleChange"));
		}
		
		isShowKb = getIntent().getIntExtra("isShowKb", 0);
		beanTitle = getIntent().getStringExtra("beanTitle");
		mType = getIntent().getStringExtra("ExtraType");
		mChid = getIntent().getStringExtra("ExtraChid");

		mSendView.setOnClickListener(this);
		mCommentsEditText = (EditText) findViewById(R.id.et_comments);
		mCommentLayout = (LinearLayout) findViewById(R.id.content_comment_layout);
		if (isShowKb == 1) {
			mCommentLayout.setVisibility(View.VISIBLE);
		} else if (isShowKb == 0) {
			mCommentLayout.setVisibility(View.GONE);
		}

		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setOnItemLongClickListener(this);
		mXListView.setPullLoadEnable(true);
		mXListView.setXListViewListener(this);
		// 创建列表适配器
		mAdapter = new DetailCommentsAdapter(mContext);
		mXListView.setAdapter(mAdapter);
		// Taps are handled by this anonymous listener, which starts a reply.
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isUserLogin()) {
					Intent intent = new Intent();
					intent.setClass(DetailCommentActivity.this.mContext,
							LoadOrRegister.class);
					intent.putExtra("Extra", LoadOrRegister.TASK_FINISH);
					DetailCommentActivity.this.startActivity(intent);
				} else {
					XListView listView = (XListView) parent;

					// XListview 带有下拉刷新的头部 View
					int pos = position;
					int headerCount = listView.getHeaderViewsCount();
					// XListView counts its pull-to-refresh header as a row, so with one header,
					// position 1 maps to adapter item 0.
					pos -= headerCount;
					if (position < 0 || position >= listView.getCount()) {
						Log.v(TAG, "Invalid position:" + position
								+ " headerCount:" + headerCount);
					}
					MyCommentsBean bean = mAdapter
							.getItem(pos);

					// A user cannot reply to their own comment and gets a dialog instead.
					// Otherwise the input bar is shown and prefilled with an @ mention.
					if (AppShareData.userId.equals(bean.getUid() + "")) {
						String tag = "dialog";
						DialogFragment myFragment = MyDialog.newInstance("提示！",
								"对不起，不能回复自己");
						myFragment.show(getFragmentManager(), tag);
					} else {
						mCommentLayout.setVisibility(View.VISIBLE);
						// Any name containing 游客, including a real name that happens to contain
						// it, is mentioned by uid.
						if (bean.getRealname().contains("游客")) {
							mCommentsEditText.setText("@" + bean.getUid());
						} else {
							mCommentsEditText.setText("@" + bean.getRealname());
						}
					}
				}
			}
		});
	}

	/**
	 * Opens the commented content by its linkid and type through skip. position indexes the
	 * adapter list directly, with no header rows subtracted.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 单个详情页
		MyCommentsBean bean = mAdapter.getList()
				.get(position);
		String type = mAdapter.getList().get(position)
				.getType();
		skip(bean.getLinkid(), type, "", bean, bean.getUid());
	}

	/**
	 * Chooses the Skip method by mType, and a type outside the eight listed does nothing. mChid
	 * here is the parameter, which shadows the field.
	 */
	private void skip(String mChid, String mType, String mTypeID,
			TsouBean bean, String uid) {
		Skip skip = new Skip(mContext);
		if (TypeConstant.NEWS.equals(mType)) {
			skip.skipToNewsContentActivity(mChid, mType, mTypeID, "", bean);
		} else if (TypeConstant.NEEDS.equals(mType)) {
			skip.skipToNeedsContentActivity(mChid, mType, mTypeID, "", bean,
					null, uid);
		} else if (TypeConstant.COMPANY.equals(mType)) {
			skip.skipToCompanyContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.PRODUCT.equals(mType)) {
			skip.skipToProductContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.GROUP.equals(mType)) {
			skip.skipToGroupContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.SHOW.equals(mType)) {
			skip.skipToShowContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.IMAGE.equals(mType)) {
			skip.skipToImageContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		} else if (TypeConstant.BLOG.equals(mType)) {
			skip.skipToBlogContentActivity(mChid, mType, mTypeID, "", bean,
					null);
		}

	}

	@Override
	public void onLoadMore() {
		if (!isLoading) {
			setListData();
		}
	}

	/**
	 * 异步任务
	 */
	class CollectListTask extends Task {
		private final String url = httpUrl;
		public CollectListTask(int priority) {
			super(priority);
		}

		@Override
		protected void doTask() {
			try {
				String commentListJson = "";

				// After a post the bare URL is fetched. Otherwise the adapter's page index is
				// appended to the end of the URL, so index 2 adds "2".
				if (isSend) {
					commentListJson = mProtocol.getJsonData(url);
				} else {
					commentListJson = mProtocol.getJsonData(url
							+ mAdapter.getPageIndex());
				}
				// A null, empty or "[]" reply, like a failed request, counts as no data: message
				// 1000 shows the no-data toast and the adapter keeps its rows.
				if (commentListJson == null || commentListJson.equals("")
						|| commentListJson.equals("[]")) {
					mHandler.sendEmptyMessage(1000);
					return;
				} else {
					// parseJson runs inside the task here, so its avatar requests do too.
					parseJson(commentListJson);
					mHandler.sendEmptyMessage(NEWSLISTBEAN_DATA_END);
				}

			} catch (AppException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(1000);
			}
		}
	}

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message ends the running load: it clears isLoading, calls Utils.onfinishDialog
			// and stops the load-more footer.
			isLoading = false;
			switch (msg.what) {
			case 1000:
				mToastShow.show(R.string.not_data);
				break;
			case NEWSLISTBEAN_DATA_END:
				mAdapter.refresh(list);
				isSend = false;
				break;
			case DELETE_DATA_END:
				// deleteCode is the raw reply: "0" shows an error, "1" removes the row, and any
				// other reply changes nothing.
				if ("0".equals(deleteCode)) {
					mToastShow.show(R.string.delete_error);
				} else if ("1".equals(deleteCode)) {
					// item is the index the Fav_DelTask constructor stored, already adjusted for
					// header rows.
					if (item != -100) {
						mAdapter.getList().remove(item);
						mAdapter.notifyDataSetChanged();
					}
				
				}
				break;
			case DATA_CLEAR:
				// comment queues this before it reloads, so the adapter is emptied before the new
				// rows arrive.
				mAdapter.clear();
				break;

			default:
				break;
			}
			Utils.onfinishDialog();
			mXListView.stopLoadMore();// 停止加载
		}

	};

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// A user who is not logged in goes to LoadOrRegister for a result instead of seeing the
		// delete dialog.
		if (!isUserLogin()) {
			Intent intent = new Intent(mContext, LoadOrRegister.class)
					.putExtra("ExtraHasBack", true);
			startActivityForResult(intent, 0);
		}else {
			// The index is fixed when the dialog opens, and the delete button reads the row at pos
			// from the adapter list only when it is pressed.
			final int pos = position - ((XListView) parent).getHeaderViewsCount();
			new AlertDialog.Builder(this)
					.setTitle("删除")
					.setMessage("是否删除当前数据？")
					.setPositiveButton("删除",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (Utils.isConnect(mContext)) {
										String id = mAdapter.getList()
												.get(pos).getId();
										httpUrl = mServersPort.DisAll_Del(id,
												"");
										TaskManager
												.getInstance()
												.submit(new Fav_DelTask(
														Task.TASK_PRIORITY_HEIGHT,
														pos));
									} else {
										// With no connection, the default toast is shown and
										// nothing is deleted.
										mToastShow.show();
									}
									dialog.cancel();
								}
							})
					.setNeutralButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).show();
			
		}
		// Returning false leaves the long press unconsumed, under OnItemLongClickListener's
		// contract.
		return false;
	}

	class Fav_DelTask extends Task {
		private final String url = httpUrl;

		public Fav_DelTask(int priority, int position) {
			super(priority);
			// The index is stored when the task is built, so DELETE_DATA_END removes the row
			// chosen in the dialog.
			item = position;
		}

		@Override
		protected void doTask() {
			try {
				deleteCode = mProtocol.getJsonData(url);
				mHandler.sendEmptyMessage(DELETE_DATA_END);
			} catch (AppException e) {
				// No message is posted here, so the list stays as it is and no toast appears.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_left_img) {
			this.finish();
		} else if (v.getId() == R.id.btn_send) {
			comment();
		}
	}

	/**
	 * 检查填写的信息
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	private boolean checkInformation() {
		boolean valid = true;
		// Emptiness is tested on the trimmed text, but the 200 limit on the untrimmed text. So 199
		// characters plus two trailing spaces (201) are rejected.
		if (mCommentsEditText.getText().toString().trim().equals("")) {
			mCommentsEditText.requestFocus();
			mCommentsEditText.setFocusable(true);
			String tag = "dialog";
			DialogFragment myFragment = MyDialog.newInstance("提示！",
					getString(R.string.text_no_comment_notice));
			myFragment.show(getFragmentManager(), tag);

			valid = false;// 不合法
		} else if (mCommentsEditText.getText().toString().length() > 200) {
			mCommentsEditText.requestFocus();
			mCommentsEditText.setFocusable(true);

			String tag = "dialog";
			DialogFragment myFragment = MyDialog.newInstance("提示！", "评论长度不得多于200字");
			myFragment.show(getFragmentManager(), tag);

			valid = false;// 不合法
		}
		return valid;
	}

	private void comment() {
		if (!isUserLogin()) {
			Intent intent = new Intent();
			intent.setClass(mContext, LoadOrRegister.class);
			intent.putExtra("Extra", LoadOrRegister.TASK_FINISH);
			intent.putExtra("ExtraHasBack", true);
			startActivity(intent);
		} else {
			// content is the trimmed text, and checkInformation rereads the field itself.
			content = mCommentsEditText.getText().toString().trim();

			if (checkInformation()) {

				// Sends chid, type, beanTitle and the trimmed content. The callback acts only on
				// SUCCESS, so a failed post leaves the text in the box.
				mCommonAsyncTask.taskSendReport(mChid, mType, beanTitle,
						content, null,
						new Async.TaskStatusListener<AsyncResult<Integer>>() {

							@Override
							public void onResult(AsyncResult.ResultType status,
									AsyncResult<Integer> t, Async.LoadedFrom loadedFrom) {
								if (status == AsyncResult.ResultType.SUCCESS) {
									mCommentsEditText.setText("");
									mCommentsEditText.clearFocus();
									// The order matters: DATA_CLEAR is queued first, and isSend is
									// set before setListData submits its task. The reload then
									// fetches the bare URL into an emptied adapter.
									mHandler.sendEmptyMessage(DATA_CLEAR);
									isSend = true;
									setListData();
								}

							}

						});
			}
		}
	}

}
