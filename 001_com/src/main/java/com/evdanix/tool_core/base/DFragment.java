/*
 * Fragment counterpart of DActivity: it adds a switchable loading, content, empty and error
 * ProgressFrameLayout, a sticky String event subscription through EventBusHelper, xlog logging and
 * MobclickAgent page tracking on top of BaseFragment. Event registration and the state layout
 * reference are tied to onAttach and onDetach rather than to the view's lifetime.
 */
package com.evdanix.tool_core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener2;

/*
 *功能：封装带有加载界面的设备
 */

public abstract class DFragment extends BaseFragment implements OnViewClickListener2 {

    /**
     * State codes that setStateView accepts; other values match no case and change nothing.
     */
    public final static int LOADING = 0;
    public final static int SUCCESS = 1;
    public final static int EMPTY = 2;
    public final static int RELOAD = 3;

    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    /**
     * A fragment does not change window features, so this PageLifecycle hook is left empty.
     */
    @Override
    public void resetWindowTheme(Bundle savedInstanceState) {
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

    /**
     * 初始化加载界面
     *
     * @param id 状态id
     */
    protected void initStateView(int id) {
        // Casts the lookup to ProgressFrameLayout, so the id must name one. Until this runs,
        // state_layout is null and setStateView does nothing.
        state_layout = (ProgressFrameLayout) FBIF(id);
    }

    /**
     * 设置状态格式
     *
     * @param state 0  loading
     *              1   success
     *              2    empty
     *              3    出现错误，需重新加载
     */
    protected void setStateView(int state) {
        // Unlike the activity version, this method catches no exception, so a failure inside the
        // layout reaches the caller.
        if (state_layout == null) return;
        switch (state) {
            case LOADING:
                state_layout.showLoading();
                break;
            case SUCCESS:
                state_layout.showContent();
                break;
            case EMPTY:
                state_layout.showEmpty("暂无数据");
                break;
            case RELOAD:
                // A tap on the error state calls RequestInterfaceAgain, which a subclass overrides
                // to retry its request.
                state_layout.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestInterfaceAgain();
                    }
                });
                break;
        }
    }

    public ProgressFrameLayout state_layout;

    public void RequestInterfaceAgain() {
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(String message) {

    }

    /**
     * Registering in onAttach pairs with unregistering in onDetach, so the fragment receives
     * events for as long as it is attached, even while it has no view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //事件执行
        EventBusHelper.register(this);
        EventBusHelper.post("0");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The layout reference is dropped only on detach, after the view is already gone.
        if (state_layout != null) {
            state_layout = null;
        }
        EventBusHelper.unregister(this);
    }

    //================================================================================
    @Override
    protected void v(Object message) {
        // Logs through xlog under the inherited tag, writing an empty string for null; each level
        // below works the same way.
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
        // Only the page start and end are tracked here; unlike DActivity, the fragment sends no
        // MobclickAgent session pause or resume.
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

}
