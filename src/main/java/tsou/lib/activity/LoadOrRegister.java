/*
 * Logs a user in or registers one from a name and a password. Both buttons share onClick, which
 * picks the login or register URL, and the text reply decides the outcome: "0" is a refusal,
 * anything else is the user id kept in AppShareData.userId. Callers that pass Extra TASK_FINISH
 * get this screen closed after success.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

/**
 * Logs a user in, or registers a new one, by name and password. Success sets
 * AppShareData.userId; with Extra TASK_FINISH the screen then returns to the one that sent the
 * user.
 */
public class LoadOrRegister extends TsouProtocolActivity implements View.OnClickListener {
	/**
	 * Compared with the Extra int, whose default of 0 means the screen stays open after success.
	 */
	public static final int TASK_FINISH = 1;
	private EditText mName;
	private EditText mPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadorregister);
		mMainTitleView.setText("登录");
		mName = (EditText) findViewById(R.id.load_userName_edit);
		mPassword = (EditText) findViewById(R.id.load_userPw_edit);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed but the password is not, so spaces in a password are sent as typed.
		String name = mName.getText().toString().trim();
		String pwd = mPassword.getText().toString();
		if (name.length() == 0 || pwd.length() == 0) {
			mToastShow.show("请输入用户名和密码");
			return;
		}
		final boolean register = v.getId() == R.id.register_btn;
		mCommonAsyncTask.taskGet(register ? mServersPort.User_Register(name, pwd)
				: mServersPort.User_Login(name, pwd),
				new Async.TaskStatusListener<AsyncResult<String>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<String> result,
							Async.LoadedFrom from) {
						// A failed request or a reply of "0" is an error; a reply such as "57"
						// becomes the logged-in user's id.
						if (status != AsyncResult.ResultType.SUCCESS || "0".equals(result.msg)) {
							mToastShow.show(register ? "注册失败，用户名已被使用" : "用户名或密码错误");
							return;
						}
						AppShareData.userId = result.msg;
						mToastShow.show(register ? "注册成功" : "登录成功");
						// Callers that started this screen for a result get RESULT_OK.
						setResult(RESULT_OK);
						if (getIntent().getIntExtra("Extra", 0) == TASK_FINISH) {
							finish();
						}
					}
				});
	}
}
