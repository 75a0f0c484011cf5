/*
 * Customizes the Xiaoneng chat screen as a panel that resizes with the soft keyboard and reports
 * consultation events through XnTongjiCall. initRootView wires the views: a keyboard-state
 * listener moves the chat area between full height and a top margin. It stores the current mode in
 * the "open_keybroad" preference, which isCloseActivity reads back. The first send while the
 * session is online and not queued reports "econsult". Closing through the back key, the root
 * layout or the top bar reports "oconsult" and finishes, but while the leave view is showing,
 * startTime from onCreate blocks closing for five seconds.
 */
package com.evdanix.xn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uicore.ChatSessionData;
import cn.xiaoneng.uicore.XNSDKUICore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdanix.xntongji.XnTongjiCall;
import com.xiaoneng.xnchatui.R;

import unnamed.LocalBroadcaster;

public class XNActivity extends ChatActivity {
    private InputMethodLayout rootLayout;
    private RelativeLayout top_bar;
    private RelativeLayout rl_top;
    private int screenHeight;
    private int statusHeight;
    private SharedPreferences settings;
    private EditText et_sendmessage;
    private FrameLayout leave_sf;
    /**
     * Guards the single "econsult" report; isCloseActivity clears it even when the screen stays
     * open.
     */
    private boolean consultSent;
    private ChatSessionData sessionData = null;
    private ListView chatListView;
    private Button btn_send;
    /**
     * Set in onCreate; isCloseActivity compares the click time against it for the five-second
     * wait.
     */
    private long startTime;
    private long closeClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        sessionData = XNSDKUICore.getInstance().getCurrentChatSessionData();
        // commit writes the flag synchronously before the rest of setup runs, so the "econsult"
        // entry in the "XnTongJi" preferences starts false for each new chat screen.
        getBaseContext().getSharedPreferences("XnTongJi", Context.MODE_PRIVATE).edit().putBoolean("econsult", false).commit();
        initRootView();
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // The ".xnopen" local broadcast is sent only when the screen is launched with the
            // package-specific ".xpush.service" action; an empty or different action skips it.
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
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        leave_sf = (FrameLayout) findViewById(R.id.leave_sf);
        chatListView = (ListView) findViewById(R.id.chatListView);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        btn_send = (Button) findViewById(R.id.btn_send);
        XnScreenUtil.hiddenInput(this);
        // One LayoutParams instance, placed above the view with id oo, is captured by the keyboard
        // listener and changed by both showFullSrceen and closeFullScreen. Every margin change
        // therefore acts on the same object applied to rl_top.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.oo);

        rootLayout=(InputMethodLayout) findViewById(R.id.root_layout);
        settings = getSharedPreferences("xnsetting",MODE_PRIVATE);

        String bgurl=settings.getString("bgurl","");

        // An empty or missing "bgurl" keeps the default background; otherwise Glide loads the
        // image asynchronously and sets it on the chat list once it is ready.
        if(!bgurl.equals("")){
            Glide.with(getBaseContext())
                    .load(bgurl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            chatListView.setBackground(resource);
                        }
                    });

        }

        rootLayout.setOnkeyboarddStateListener(new InputMethodLayout.KeyboardStateListener() {

            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // State -3: scroll to the newest message. Then, if the stored mode is "open"
                    // but the IME is no longer shown, restore the margin; in any other stored
                    // mode, switch to full height.
                    case -3:
                        rollListView();
                        if("open".equals(XnPreferenceUtil.getStringData(XNActivity.this,"open_keybroad","close"))){
                            if(!XnScreenUtil.isImeShow(XNActivity.this)){
                                closeFullScreen(params);
                            }
                        }else{
                            showFullSrceen(params);
                        }
                        break;
                    // State -2: any stored mode other than "close", including an unknown value,
                    // returns to the layout with the top margin.
                    case -2:
                        if(!"close".equals(XnPreferenceUtil.getStringData(XNActivity.this,"open_keybroad","close"))){
                            closeFullScreen(params);
                        }
                        break;
                }
            }

        });

        //监听发送按钮
        btn_send.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Reports only when a session exists, is not offline and is not queuing, and
                    // only once until consultSent is cleared; returning false lets the button
                    // still send.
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
        //点击布局外面关闭窗口
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCloseActivity();
            }
        });

        top_bar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                isCloseActivity();
            }
        });

        // Returning true consumes long presses, so list items get no further long-click handling.
        chatListView.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(android.widget.AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                return true;
            }
        });

    }

    /**
     * Last top margin applied by closeFullScreen, reused when its background thread applies the
     * margin again.
     */
    private int marginTop=0;
    /**
     * Stores "open" as the mode and removes rl_top's margins. It then posts a second scroll and
     * margin reset to the UI thread, which runs after the current handler returns.
     */
    private void showFullSrceen(final RelativeLayout.LayoutParams params) {
        XnPreferenceUtil.saveStringData(XNActivity.this, "open_keybroad", "open");
        params.setMargins(0,0, 0, 0);
        rl_top.setLayoutParams(params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    public void run() {
                        rollListView();
                        params.setMargins(0, 0, 0, 0);
                        rl_top.setLayoutParams(params);
                    }

                });
            }
        }).start();
    }


    private void closeFullScreen(final RelativeLayout.LayoutParams params) {
        // A stored "margintop" of -1, the default when the key is unset, falls back to 280 dp
        // converted to pixels.
        marginTop = getSharedPreferences("xnsetting",MODE_PRIVATE).getInt("margintop", -1);
        if(marginTop == -1){
            marginTop = XnScreenUtil.dip2px(this, 280);
        }
        XnPreferenceUtil.saveStringData(XNActivity.this, "open_keybroad", "close");
        params.setMargins(0, marginTop, 0, 0);
        rl_top.setLayoutParams(params);
        new Thread(new Runnable() {

            @Override
            public void run() {
                //判断窗口高度
                int height = rl_top.getHeight();
                int bottomheight = XnScreenUtil.dip2px(XNActivity.this, 60);
                // The margin is applied again only if rl_top is still taller than the usable
                // height. For example, screenHeight 1920, statusHeight 60 and a 60 dp bottom of
                // 180 px give a limit of 1920-60-100-180 = 1580 px.
                if (height > screenHeight - statusHeight - 100 - bottomheight ) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            params.setMargins(0, marginTop, 0, 0);
                            rl_top.setLayoutParams(params);
                        }

                    });
                }

            }
        }).start();
    }

    /**
     * Jumps to the last row; an empty list is skipped, and any exception is only logged.
     */
    private void rollListView() {
        try {
            int count = chatListView.getCount();
            if (count > 0) {
                chatListView.setSelection(count - 1);
            }
        } catch (Exception e) {
            Log.e(XNActivity.class.getName(), "e:" + e);
        }

    }

    /**
     * In "open" mode, a close action only hides the keyboard. Otherwise, if the leave view is
     * visible and less than 5000 ms have passed since onCreate (for example 3000 ms), a wait toast
     * is shown and the screen stays. At 6000 ms, or whenever the leave view is hidden, "oconsult"
     * is reported and the screen finishes with the slide animation.
     */
    public void isCloseActivity() {
        String open_keybroad = XnPreferenceUtil.getStringData(this, "open_keybroad", "close");
        consultSent = false;
        if ("open".equals(open_keybroad)) {
            XnScreenUtil.hiddenInput(this);
        } else {
            if (leave_sf.getVisibility() == View.VISIBLE) {
                closeClickTime = System.currentTimeMillis();
                if (closeClickTime - startTime < 5000) {
                    Toast.makeText(this, "正在连接，请稍等...", Toast.LENGTH_SHORT).show();
                } else {
                    closeSendBroadcast();
                    finish();
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }else {
                closeSendBroadcast();
                finish();
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            }
        }
    }

    private void closeSendBroadcast() {
        XnTongjiCall.consultation(getBaseContext(), XnPreferenceUtil.getIntegerData(getBaseContext(), "skuId", 1), XnPreferenceUtil.getStrData(getBaseContext(), "scene", ""),
        XnPreferenceUtil.getStrData(getBaseContext(), "position", ""), "oconsult", XnPreferenceUtil.getStrData(getBaseContext(), "time", ""),
        XnPreferenceUtil.getStrData(getBaseContext(), "userId", "-1"), XnPreferenceUtil.getStrData(getBaseContext(), "mobile", "-1"),
                XnPreferenceUtil.getStrData(getBaseContext(), "wx", "-1"),XnPreferenceUtil.getIntegerData(getBaseContext(), "xnType", 1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so the default finish does not run; closing goes through
        // isCloseActivity and its checks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCloseActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
