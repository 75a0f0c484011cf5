/*
 * Activity base that adds a switchable loading, content, empty and error layout, String event
 * subscription through EventBusHelper, xlog logging and MobclickAgent page tracking on top of
 * BaseActivity. A subclass binds a ProgressFrameLayout with initLoadingView and then picks a state
 * with setLoadingLayoutState, and a retry tap on the error state calls RequestInterfaceAgain. The
 * activity registers with EventBusHelper after BaseActivity's setup hooks have run in onCreate,
 * and unregisters in onDestroy.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener2;

/**
 * 封装带有加载界面的设备
 */
public abstract class DActivity extends BaseActivity implements OnViewClickListener2 {


    /**
     * State codes that setLoadingLayoutState accepts; any other value matches no case and leaves
     * the layout unchanged.
     */
    public final static int LOADING = 0;
    public final static int SUCCESS = 1;
    public final static int EMPTY = 2;
    public final static int RELOAD = 3;

    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    @Override
    public void resetWindowTheme(Bundle savedInstanceState) {
        // Called from BaseActivity.onCreate before setContentView, which these window feature
        // requests require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }

    @Override
    public abstract void findView(final View v, Bundle savedInstanceState);

    @Override
    public abstract void onClick(View v);

    @Override
    public abstract void initDataBeforeView();

    @Override
    public abstract void initView(View v, Bundle savedInstanceState);

    @Override
    public abstract void initDataAfterView();

    @Override
    public abstract void initListener();

    public ProgressFrameLayout loading_layout;

    /**
     * 初始化加载界面
     *
     * @param id 状态id
     */
    protected void initLoadingView(int id) {
        // Call this from a setup hook such as findView or initView. Until it runs, loading_layout
        // is null and setLoadingLayoutState does nothing.
        loading_layout = this.FBIA(id);
    }

    /**
     * 设置状态格式
     *
     * @param state 0  loading
     *              1   success
     *              2    empty
     *              3    出现错误，需重新加载
     */
    protected void setLoadingLayoutState(int state) {
        try {
            // A missing layout turns every state request into a no-op rather than an error.
            if (loading_layout == null) return;
            switch (state) {
                case LOADING:
                    loading_layout.showLoading();
                    break;
                case SUCCESS:
                    loading_layout.showContent();
                    break;
                case EMPTY:
                    loading_layout.showEmpty("暂无数据");
                    break;
                case RELOAD:
                    // A retry tap on the error state calls RequestInterfaceAgain, so a subclass
                    // overrides that method to repeat its request.
                    loading_layout.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestInterfaceAgain();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing by default; only the RELOAD state's click handler calls it.
     */
    public void RequestInterfaceAgain() {
    }

    /**
     * 事件监听
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING, sticky = false)
    public void onEvent(String message) {

    }

    /**
     * 粘性事件监听，输出日志
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING, sticky = true)
    public void basegetEvent(String message) {
        // Sticky String events are written to the error log through e.
        this.e(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes after super.onCreate, so it happens only once all of BaseActivity's
        // setup hooks have run.
        super.onCreate(savedInstanceState);
        //事件执行
        EventBusHelper.register(this);
        EventBusHelper.post("0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading_layout != null) {
            loading_layout = null;
        }
        EventBusHelper.unregister(this);
    }

    //================================================================================
    @Override
    protected void v(Object message) {
        // Logs through the imported xlog Log under the inherited tag and writes an empty string
        // for a null message; the other levels below work the same way.
        Log.v(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void d(Object message) {
        Log.d(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void i(Object message) {
        Log.i(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void w(Object message) {
        Log.w(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void e(Object message) {
        Log.e(tag, message != null ? message.toString() : "");
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        // Each pause ends the page named by tag and each resume starts it again, alongside the
        // MobclickAgent session pause and resume calls.
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

}
