/*
 * Customizes the Xiaoneng chat screen as a fixed full-height view with its own title bar, and
 * reports consultation events through XnTongjiCall. onCreate resets the "econsult" preference
 * entry and, when the screen is launched with the package's ".xpush.service" action, sends a
 * ".xnopen" local broadcast. initRootView then styles the title bar from "xnsetting" preferences
 * and lays out the chat area once, with no margins. The first send while the session is online and
 * not queued reports "econsult". The back key, the finish area and the over icon all close through
 * isCloseActivity, which reports "oconsult" and finishes.
 */
package com.evdanix.xn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uicore.ChatSessionData;
import cn.xiaoneng.uicore.XNSDKUICore;

import com.evdanix.xntongji.XnTongjiCall;
import com.xiaoneng.xnchatui.R;

import unnamed.LocalBroadcaster;

public class XNFullActivity extends ChatActivity implements  View.OnClickListener {
    private RelativeLayout chatTop;
    private RelativeLayout top_bar;
    private RelativeLayout rl_top;
    private InputMethodLayout rootLayout;
    private int screenHeight;
    private int statusHeight;
    private SharedPreferences settings;
    /**
     * Limits "econsult" to one report until isCloseActivity clears it.
     */
    private boolean consultSent;
    private ChatSessionData sessionData = null;
    private ListView chatListView;
    private Button btn_send;
    private long startTime;
    private TextView tv_chat_username;
    private ImageView iv_finsh, iv_report;
    private TextView iv_finsh_txt;
    private RelativeLayout rl_finsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // commit stores the flag synchronously, so the "econsult" entry starts false for each new
        // screen before the views are set up.
        getBaseContext().getSharedPreferences("XnTongJi", Context.MODE_PRIVATE).edit().putBoolean("econsult", false).commit();
        sessionData = XNSDKUICore.getInstance().getCurrentChatSessionData();
        initRootView();
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(getBaseContext().getPackageName() + ".xpush.service")) {
                Log.e("XnReceiver", "打开小能页面");
                Intent intent2 = new Intent();
                intent2.setAction(getBaseContext().getPackageName() + ".xnopen");
                LocalBroadcaster.getInstance(getBaseContext()).sendBroadcast(intent2);
            }
        }
    }

    //初始化布局组件,添加监听器
    public void initRootView() {
        screenHeight = XnScreenUtil.getHeight(this);//获取屏幕高度
        statusHeight = XnScreenUtil.getStatusHeight(this);//获取状态栏高度
        rootLayout = (InputMethodLayout) findViewById(R.id.root_layout);
        chatTop = (RelativeLayout) findViewById(R.id.sdk_chattop);
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        chatListView = (ListView) findViewById(R.id.chatListView);
        tv_chat_username = (TextView) findViewById(R.id.tv_chat_username);
        iv_finsh = (ImageView) findViewById(R.id.sdk_chat_finsh);
        iv_report = (ImageView) findViewById(R.id.over_chat);
        btn_send = (Button) findViewById(R.id.btn_send);
        iv_finsh_txt = (TextView) findViewById(R.id.sdk_chat_finsh_txt);
        rl_finsh = (RelativeLayout) findViewById(R.id.rl_finish);

        // This class's own title bar (sdk_chattop) replaces top_bar, which is hidden with GONE and
        // takes no space.
        chatTop.setVisibility(View.VISIBLE);
        top_bar.setVisibility(View.GONE);
        settings = getSharedPreferences("xnsetting", MODE_PRIVATE);
        //标题栏背景色
        chatTop.setBackgroundColor(getResources().getColor(R.color.barlayoutcolor));
        // These views are looked up by id and checked for null, so a layout without them skips
        // their styling.
        if (tv_chat_username != null) {
            tv_chat_username.setTextColor(getResources().getColor(R.color.bartitlecolor));
        }
        if (iv_finsh != null) {
            iv_finsh.setImageResource(R.drawable.xn_topreturn);
        }

        if (iv_report != null) {
            iv_report.setImageResource(R.drawable.over);
            // The over icon is shown and clickable only when "baroverimgvisible" is true.
            // Otherwise it is invisible, still keeps its space and gets no listener here.
            if (settings.getBoolean("baroverimgvisible", false)) {
                iv_report.setVisibility(View.VISIBLE);
                iv_report.setOnClickListener(this);
            } else {
                iv_report.setVisibility(View.INVISIBLE);
            }
        }

        if (iv_finsh_txt != null) {
            iv_finsh_txt.setTextColor(getResources().getColor(R.color.bartitlecolor));
            // When "bbtvisible" is false, which is the default, GONE removes the finish text from
            // the layout entirely.
            if (settings.getBoolean("bbtvisible", false)) {
                iv_finsh_txt.setVisibility(View.VISIBLE);
            } else {
                iv_finsh_txt.setVisibility(View.GONE);
            }
        }

        if (rl_finsh != null) {
            rl_finsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCloseActivity();
                }
            });
        }
        //监听发送按钮
        btn_send.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Reports "econsult" only with a session that is online and not queuing, and
                    // only once until closing clears the flag; returning false keeps the button's
                    // own send.
                    if (sessionData != null && !sessionData._ui_offline
                            && !sessionData._isQueuing && !consultSent) {
                        consultSent = true;
                        Log.e("XNReceiver","source:"+settings.getString("source",""));
                        XnTongjiCall.consultation(getBaseContext(), XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1), XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
                                XnPreferenceUtil.getStrData(getBaseContext(), "position", ""), "econsult", XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
                                XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"), XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                                XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
                    }
                }
                return false;
            }
        });
        // The chat area sits between the title bar and the view with id oo. Margins are cleared
        // once here because this screen has no keyboard-driven resizing.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.oo);
        params.addRule(RelativeLayout.BELOW, R.id.sdk_chattop);
        showFullSrceen(params);
        //小能背景色
        rootLayout.setBackgroundColor(Color.parseColor("#F3F3F7"));
        //聊天区域背景色
        chatListView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // Consuming long presses gives list items no long-click action.
        chatListView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(android.widget.AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                return true;
            }
        });
    }

    private void showFullSrceen(final RelativeLayout.LayoutParams params) {
        params.setMargins(0, 0, 0, 0);
        rl_top.setLayoutParams(params);
        rollListView();
    }

    /**
     * Jumps to the last row; an empty list is skipped, and an exception is only logged.
     */
    private void rollListView() {
        try {
            int count = chatListView.getCount();
            if (count > 0) {
                chatListView.setSelection(count - 1);
            }
        } catch (Exception e) {
            Log.e(XNFullActivity.class.getName(), "e:" + e);
        }
    }

    /**
     * Unlike XNActivity, closing has no keyboard or five-second check: every call hides the
     * keyboard, reports "oconsult" and finishes the screen.
     */
    private void isCloseActivity() {
        XnScreenUtil.hiddenInput(this);
        consultSent = false;
        XnTongjiCall.consultation(getBaseContext(), XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1), XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "position", ""), "oconsult", XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
                XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"), XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through isCloseActivity, so the report is sent before the
        // screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCloseActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only the over icon is registered with this listener, and only when it is visible.
        if (v.getId() == R.id.over_chat) {
            isCloseActivity();
        }
    }

}
