/*
 * Runs the login screen. A tap on the login button checks for a network connection and for
 * non-empty input, then passes the email and password to ServerApi.loginUser along with the shared
 * serverHandler. On success code 1 the handler opens KjbMainActivity and closes this screen; on
 * failure it shows the server's text, or a timeout message if there is none. injectView has to run
 * before initView, because initView uses the views that injectView looks up. The title bar's right
 * text opens registration, and the back image acts as the system back key.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.Cache;
import com.evdanix.kj.kjb.api.ServerApi;
import com.evdanix.kj.kjb.http.ServerHandler;
import com.evdanix.kj.kjb.util.KJBUtils;
import com.lidroid.xutils.util.LogUtils;

public class LoginActivity extends Activity {
    public static final String TAG = LoginActivity.class.getSimpleName();
    private TextView bar_title, bar_right;
    private Context ctx;
    private EditText email, passwd;
    private LinearLayout email_ll, passwd_ll;
    private int toastNum = 0;
    /**
     * Every login request reports back through this handler. Each override calls super first and
     * then reacts, so the base ServerHandler handling always comes before the toasts here. Any
     * what code other than 1 gets no extra handling in this class.
     */
    private Handler serverHandler = new ServerHandler() {
        @Override
        public void onSuccess(int what, Bundle data) {
            super.onSuccess(what, data);
            switch (what) {
                case 1:
                    LogUtils.e("success:" + data.toString());
                    // The user id is read from Cache after super.onSuccess has run, and it is only
                    // logged here.
                    Log.i(TAG, "userId == " + Cache.getUserId());
                    Toast.makeText(ctx, "登录成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ctx, KjbMainActivity.class);
                    startActivity(intent);
                    // Finishing takes login off the back stack, so pressing back on the main
                    // screen does not return to it.
                    finish();
                    break;
            }
        }

        @Override
        public void onFail(String text) {
            super.onFail(text);
            // A null or empty failure text falls back to the connect_time_out string, so the user
            // always sees a message.
            if (text != null && !"".equals(text)) {
                Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ctx, ctx.getString(R.string.connect_time_out), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectView();
        ctx = LoginActivity.this;
        initView();
    }

    /**
     * 初始化xml中的组件
     */
    private void injectView() {
        setContentView(R.layout.kjb_activity_login);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText(getResources().getString(R.string.login));
        bar_right = (TextView) findViewById(R.id.bar_right);
        email = (EditText) findViewById(R.id.email);
        email_ll = (LinearLayout) findViewById(R.id.email_ll);
        passwd = (EditText) findViewById(R.id.passwd);
        passwd_ll = (LinearLayout) findViewById(R.id.passwd_ll);
        Button login_bt = (Button) findViewById(R.id.login_bt);
        login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so no request is built while offline.
                if(!KJBUtils.hasNetWorkConection(ctx)){
                    Toast.makeText(ctx, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }else{
                    String email_text = email.getText().toString();
                    String passwd_text = passwd.getText().toString();
                     // Only an exactly empty string is rejected, so a value like " " is still
                     // sent. The email is checked before the password, so at most one toast shows
                     // per tap.
                     if ("".equals(email_text) ) {
                         Toast.makeText(ctx, "请输入邮箱地址", Toast.LENGTH_SHORT).show();
                     }else if("".equals(passwd_text)){
                         Toast.makeText(ctx, "密码不能为空", Toast.LENGTH_SHORT).show();
                     }else{
                         new ServerApi().loginUser(email_text, passwd_text, serverHandler);
                     }
                }
            }
        });
        // This local looks up the same view id as the bar_right field, so it is the same view that
        // initView later labels.
        TextView bar_right = (TextView) findViewById(R.id.bar_right);
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                // Finishing here means the registration screen replaces login instead of stacking
                // on top of it.
                finish();
            }

        });
        ImageView bar_back = (ImageView) findViewById(R.id.bar_back);
        bar_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LoginActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after injectView, because every view used here is found there. The right bar text
     * becomes the register link.
     */
    private void initView() {
        bar_right.setText("注册");
        bar_right.setVisibility(View.VISIBLE);
        // 监听焦点
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused field's container gets a highlight drawable and goes back to
                // transparent when focus leaves; the password field below does the same with its
                // own drawable.
                if (hasFocus)
                    email_ll.setBackgroundResource(R.drawable.logts_v_a);
                else
                    email_ll.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
        passwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwd_ll.setBackgroundResource(R.drawable.logtbs_v_a);
                } else {
                    passwd_ll.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

}
