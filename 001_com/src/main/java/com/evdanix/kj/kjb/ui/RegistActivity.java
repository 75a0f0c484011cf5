/*
 * Registration screen that collects email, nickname and password, checks them locally, and submits
 * them with ServerApi.registUser. serverHandler receives the result. On success it opens
 * KjbMainActivity and closes this screen; on failure it shows the server's message or a timeout
 * notice. injectView binds the views that initView then wires up, so the two must run in that
 * order. Each field's wrapping layout is highlighted while the field has focus.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.ServerApi;
import com.evdanix.kj.kjb.http.ServerHandler;
import com.evdanix.kj.kjb.util.KJBUtils;
import com.lidroid.xutils.util.LogUtils;

public class RegistActivity extends Activity {

	private Context ctx;
	private TextView bar_title;
	private TextView bar_right;
	private EditText email;
	private LinearLayout email_ll;
	private EditText username;
	private LinearLayout username_ll;
	private EditText passwd;
	private LinearLayout passwd_ll;
	private Button regist_bt;
	private TextView loginnow_text;

	/**
	 * Dispatches on the what code; only code 1 is treated as a completed registration.
	 */
	private Handler serverHandler = new ServerHandler() {
		@Override
		public void onSuccess(int what, Bundle bundle) {
			super.onSuccess(what, bundle);
			switch (what) {
			case 1:
				LogUtils.e("success:" + bundle.toString());
				Toast.makeText(ctx, "注册成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(ctx, KjbMainActivity.class));
				// Finishing keeps the back button from returning to the form after signing up.
				finish();
				break;
			default:
				break;
			}
		}

		@Override
		public void onFail(String error) {
			super.onFail(error);
			// A non-empty error text from the server is shown as is; a null or empty one falls
			// back to the connect_time_out string.
			if (error != null && !"".equals(error)) {
				Toast.makeText(ctx, error, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ctx, ctx.getString(R.string.connect_time_out),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectView();
		ctx = this;
		initView();
	}

	private void injectView() {
		setContentView(R.layout.kjb_activity_regist);
		bar_title = (TextView) findViewById(R.id.bar_title);
		bar_title.setText(getResources().getString(R.string.regist));
		bar_right = (TextView) findViewById(R.id.bar_right);
		bar_right.setVisibility(View.GONE);
		email = (EditText) findViewById(R.id.email);
		email_ll = (LinearLayout) findViewById(R.id.email_ll);
		username = (EditText) findViewById(R.id.username);
		username_ll = (LinearLayout) findViewById(R.id.username_ll);
		passwd = (EditText) findViewById(R.id.passwd);
		passwd_ll = (LinearLayout) findViewById(R.id.passwd_ll);
		regist_bt = (Button) findViewById(R.id.regist_bt);
		loginnow_text = (TextView) findViewById(R.id.loginnow_text);
		ImageView bar_back = (ImageView) findViewById(R.id.bar_back);
		bar_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Each focus listener swaps the wrapper's background between its own highlight drawable and
	 * transparent, so the focused field stands out.
	 */
	private void initView() {
		username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					username_ll.setBackgroundResource(R.drawable.logts_v_a);
				} else {
					username_ll.setBackgroundColor(getResources().getColor(
							R.color.transparent));
				}
			}
		});
		email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					email_ll.setBackgroundResource(R.drawable.log_shodw_v_a);
				} else {
					email_ll.setBackgroundColor(getResources().getColor(
							R.color.transparent));
				}
			}
		});
		passwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					passwd_ll.setBackgroundResource(R.drawable.logtbs_v_a);
				} else {
					passwd_ll.setBackgroundColor(getResources().getColor(
							R.color.transparent));
				}
			}
		});
		regist_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!KJBUtils.hasNetWorkConection(ctx)) {
					Toast.makeText(ctx, getString(R.string.no_network),
							Toast.LENGTH_SHORT).show();
				}
				String email_text = email.getText().toString();
				String username_text = username.getText().toString();
				String passwd_text = passwd.getText().toString();
				// Checks stop at the first failure, in this order: empty nickname, nickname
				// flagged by KJBUtils.hasCrossScriptRisk, email rejected by KJBUtils.checkEmail,
				// then password shorter than six characters. Only input that passes all four is
				// sent.
				if (username_text.equals("")) {
					Toast.makeText(ctx, "昵称不能为空", Toast.LENGTH_SHORT).show();
				} else if (KJBUtils.hasCrossScriptRisk(username_text)) {
					Toast.makeText(ctx, "昵称包含特殊字符", Toast.LENGTH_SHORT).show();
				} else if (!KJBUtils.checkEmail(email_text)) {
					Toast.makeText(ctx, "邮箱格式错误", Toast.LENGTH_SHORT).show();
				} else if (passwd_text.length() < 6) {
					Toast.makeText(ctx, "请输入6位以上密码", Toast.LENGTH_SHORT).show();
				} else {
					// registUser takes email, password, then nickname, which differs from the
					// order the fields are read above.
					new ServerApi().registUser(email_text, passwd_text,username_text,
							serverHandler);
				}
			}
		});
		loginnow_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches to LoginActivity and finishes, so going back from login does not return
				// here.
				startActivity(new Intent(RegistActivity.this,
						LoginActivity.class));
				finish();
			}
		});
	}

}
