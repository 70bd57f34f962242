/*
 * Lets a user send a consultation question to the server under the title passed in as mTitle.
 * Tapping btnSend runs send(), which first makes sure someone is logged in, then checks the text
 * and posts it through mCommonAsyncTask; the reply is shown as a toast.
 */
package tsou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;

/**
 * Consultation: a logged-in user sends a question, titled with mTitle, to the app's server.
 */
public class Advisory extends TsouProtocolActivity {
	private EditText mQuestion;
	private String mTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advisory);
		// The same extra names the screen and becomes the title of every question sent from it.
		mTitle = getIntent().getStringExtra("mTitle");
		mMainTitleView.setText(mTitle);
		mQuestion = (EditText) findViewById(R.id.bbs_report_cotentET);
		findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	private void send() {
		// A user who is not logged in is sent to LoadOrRegister with TASK_FINISH, so that screen
		// closes back to this one after login; the typed question stays and the user taps send
		// again.
		if (!isUserLogin()) {
			startActivity(new Intent(mContext, LoadOrRegister.class)
					.putExtra("Extra", LoadOrRegister.TASK_FINISH).putExtra("ExtraHasBack", true));
			return;
		}
		String question = mQuestion.getText().toString().trim();
		if (question.length() == 0) {
			mToastShow.show("请输入咨询内容");
			return;
		}
		// The app's APP_CID stands as the item id and "advisory" as the type; Async counts the
		// post a success only when the server answers "1".
		mCommonAsyncTask.taskSendReport(TsouConfig.APP_CID, "advisory", mTitle, question, null,
				new Async.TaskStatusListener<AsyncResult<Integer>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> result,
							Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// The text is cleared only on success, so a failed question can be
							// sent again unchanged.
							mQuestion.setText("");
							mToastShow.show("咨询已提交");
						} else {
							mToastShow.show("提交失败");
						}
					}
				});
	}
}
