/*
 * onCreate first checks allowOnCreate. It then sets the layout and the white status bar, registers
 * on EventBus, and calls handleView and then business. The placeholder is a SubstituteView added
 * once over android.R.id.content and reused. The loading box is one ProgressDialog reused across
 * calls, with progressShowing tracking whether a show is pending or visible, so repeated show or
 * hide calls do nothing.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum;
import com.evdanix.tool_core.view.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.OnViewClickListener;

/**
 * 页面基类：setLayoutRes 给出布局，然后依次执行 handleView（初始化界面）和 business（业务、请求）。
 * 页面在 EventBus 上注册（有 @Subscribe 方法时），可显示占位（showEmpty）和加载框（showProgress）。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements OnViewClickListener {

    /**
     * getClass() gives the runtime subclass's simple name, so each page gets its own tag.
     */
    protected final String TAG_ = getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;
    private SubstituteView substituteView;
    private ProgressDialog progressDialog;
    private boolean progressShowing;

    public abstract int setLayoutRes();

    public abstract void handleView();

    public abstract void business();

    /**
     * No-op by default; subclasses override it to handle clicks.
     */
    @Override
    public void click(View view) {
    }

    /**
     * 返回 false 时页面直接关闭，不加载布局
     */
    protected boolean allowOnCreate() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, so finish() closes the page. The early return skips the
        // layout and EventBus registration, and onDestroy's isRegistered check covers that case.
        if (!allowOnCreate()) {
            finish();
            return;
        }
        setContentView(setLayoutRes());
        initImmersionBar(android.R.color.white);
        try {
            // Registration happens before handleView, so a sticky event is delivered during
            // register, before handleView has set up the views.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不注册
        }
        // handleView must come first so that the views exist when business starts requests that
        // fill them.
        handleView();
        business();
    }

    // 沉浸式状态栏：statusBarColor 为状态栏颜色，深色文字
    protected void initImmersionBar(@ColorRes int statusBarColor) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(statusBarColor).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        // Registration may have been skipped, either because the page has no @Subscribe method or
        // because allowOnCreate returned false, so unregistering only follows a successful
        // register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public String getTAG_() {
        return TAG_;
    }

    public Context getCurrentContext() {
        return this;
    }

    public void showEmpty(BaseSubstituteEnum type) {
        // Without the cast, a bare null would match both two-argument overloads and fail to
        // compile.
        showEmpty(type, (Runnable) null);
    }

    // retry 收到所显示的占位类型
    public void showEmpty(BaseSubstituteEnum type, Function1<? super BaseSubstituteEnum, Unit> retry) {
        // The retry gets the type captured at this call, so every tap on the placeholder passes
        // that same type.
        showEmpty(type, retry == null ? null : (Runnable) () -> retry.invoke(type));
    }

    // 在内容上显示占位，retry 为点击占位时执行的操作
    public void showEmpty(BaseSubstituteEnum type, Runnable retry) {
        // The placeholder is built once and added last to the content frame with MATCH_PARENT, so
        // it is drawn over the whole layout. Later calls reuse it, and dismissEmpty only sets it
        // to GONE and leaves it attached.
        if (substituteView == null) {
            substituteView = new SubstituteView(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(substituteView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        substituteView.show(type, retry);
    }

    public void dismissEmpty() {
        if (substituteView != null) {
            substituteView.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
        }
        // a show is added by a pending transaction, so isAdded() stays false until it runs
        if (!progressShowing) {
            progressShowing = true;
            // The dialog goes into the activity's fragment manager with no tag.
            progressDialog.show(getSupportFragmentManager(), null);
        }
    }

    public void showProgressDialog() {
        showProgress();
    }

    // 加载框，title 为框内文字
    public void showProgressDialog(String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
        }
        // The title is set on the shared dialog before showing it. If the dialog is already up,
        // only the title changes and showProgress adds nothing.
        progressDialog.setTitleTv(title);
        showProgress();
    }

    public void dismissProgressDialog() {
        hideProgress();
    }

    public void hideProgress() {
        // The flag is cleared before dismiss, so the next showProgress shows the same instance
        // again.
        if (progressDialog != null && progressShowing) {
            progressShowing = false;
            progressDialog.dismiss();
        }
    }
}
