/*
 * Base activity that prepares the window, builds the content view from a subclass layout, and
 * wires a view model's state and toast LiveData to a loading dialog, a toast and a status layout.
 * onCreate runs these steps in a fixed order: title removal and theme, then status bar and
 * orientation from the protected flags, then inflation wrapped by StatusLayoutManager. After that
 * come view model lookup and observation, speech utility setup, and finally the subclass hooks. A
 * view model drives the screen by setting a state code, which the observer turns into a dialog or
 * status layout call and then resets.
 */
package com.evdanix.qbank.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evdanix.qbank.R;
import com.evdanix.qbank_transfer.init.QbankInitHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechUtility;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import unnamed.LoadingDialog;
import unnamed.QbankBaseView;
import unnamed.RetryListener;
import unnamed.StatusLayoutManager;

public abstract class QbankBaseActivity extends RxAppCompatActivity implements QbankBaseView, RetryListener {

    protected Context context;
    private Dialog loadingDialog; //dialog 界面
    protected StatusLayoutManager statusManager;//状态布局

    /**
     * These three flags are read once, by ScreenSetting during onCreate, so a subclass has to set
     * them in a field initializer or constructor; changing them afterwards does not reconfigure
     * the window.
     */
    protected boolean statusBarEnabled = true;
    protected boolean fullScreen = false;
    protected boolean landscape = false;

    private QbankBaseViewModel viewModel;
    /**
     * Overwritten in onCreate with isKeyboardEnabledByDefault() before the status bar is set up,
     * so subclasses control it by overriding that method, not by assigning this field.
     */
    protected boolean keyboardEnabled = true;

    protected String tag;

    protected ImmersionBar statusBarConfig;


    {
        // Instance initializer that runs during construction, so tag holds the concrete subclass
        // name; an anonymous subclass has an empty simple name and gets the fixed fallback.
        String className = getClass().getSimpleName();
        tag = TextUtils.isEmpty(className) ? "QbankBaseActivity" : className;
    }

    private void ScreenSetting() {
        if (statusBarEnabled) steepStatusBar();
        if (fullScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //横竖屏
    }

    /**
     * Returns the status manager's root layout that wraps the inflated layout when the manager is
     * enabled; a layout id of 0 fails fast with IllegalStateException.
     */
    private View getContentView() {
        if (getLayoutId() == 0) {
            throw new IllegalStateException("getLayoutId() 必须调用,且返回正常的布局ID");
        }
        // Inflated without a parent, so layout parameters on the layout's root element are
        // dropped; onCreate supplies MATCH_PARENT in both directions instead.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        if (isEnabledStatusManager()) {
            contentView = initStatusManager(contentView);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    private void steepStatusBar() {
        statusBarConfig = ImmersionBar.with(this);
        statusBarConfig
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(keyboardEnabled)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


    @Override
    public void onRetry() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing loading dialog so it is not left on the destroyed activity's window,
        // and drops the reference either way.
        super.onDestroy();
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }


    }

    protected int getEmptyDataLayoutId() {
        return 0;
    }

    protected int getNetErrorLayoutId() {
        return 0;
    }


    /**
     * 输入框是否默认可控
     */
    protected boolean isKeyboardEnabledByDefault() {
        return true;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so both title removals
        // run first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); //系统标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(R.style.qbank_Theme);
        keyboardEnabled = isKeyboardEnabledByDefault();
        context = this;
        ScreenSetting();
        View contentView = getContentView();
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A subclass may return null here; then no state or toast observers are registered.
        viewModel = initViewModel();

        initStateLiveData();

        SpeechUtility.createUtility(context, "appid=" + QbankInitHelper.Companion.getInstance().getQbankInitCallBack().getSpeechAppId());
        // The hooks run after the content view is set and the observers exist, so initView can
        // find its views and initAfterView may already set view model state.
        initBeforeView(savedInstanceState);
        initView(contentView);
        initListener();
        initAfterView();
    }

    /**
     * Returns a color resource id, not a color value; it is handed to ImmersionBar.statusBarColor.
     */
    public int getStatusBarColor() {
        return R.color.qbank_c_ffffff;
    }

    /**
     * Overriding this to false leaves statusManager null, and the observer's null checks then
     * ignore codes 4 to 6.
     */
    public boolean isEnabledStatusManager() {
        return true;
    }


    private void initStateLiveData() {
        if (viewModel != null) {
            viewModel.stateLiveData.observe(this, state -> {
                // -1 marks a state that has already been handled
                if (state == -1) {
                    return;
                }
                switch (state) {
                    case 1:
                        showProgressDialog();
                        break;
                    case 2:
                        showProgressDialogAllowCancel();
                        break;
                    case 3:
                        dismissProgressDialog();
                        break;
                    case 4:
                        if (null != statusManager) {
                            statusManager.showContent();
                        }
                        break;
                    case 5:
                        if (null != statusManager) {
                            statusManager.showNetWorkError();
                        }
                        break;
                    case 6:
                        if (null != statusManager) {
                            statusManager.showEmptyData();
                        }
                        break;
                }
                // Resetting to -1 keeps a code from being acted on twice, since LiveData hands its
                // latest value to any observer newly registered on the same view model. postValue
                // is asynchronous, so the -1 arrives later and hits the early return. Example:
                // showLoadingProgress() sets 1, the dialog opens and -1 is posted; an observer
                // registered afterwards sees -1 and opens nothing.
                viewModel.stateLiveData.postValue(-1);
            });
            // Null and empty messages are ignored, which covers the null posted below to clear a
            // shown message so a later observer does not toast it again.
            viewModel.toastLiveData.observe(this, toast -> {
                if (!TextUtils.isEmpty(toast)) {
                    showToast(toast);
                    viewModel.toastLiveData.postValue(null);
                }
            });
        }
    }

    /**
     * A layout id of 0 from either hook selects the shared default layout; this activity is
     * registered as retry listener for the view with the retry id.
     */
    private View initStatusManager(View view) {
        statusManager = StatusLayoutManager
                .factory
                .newBuilder(this)
                .contentView(view)
                .emptyDataView(getEmptyDataLayoutId() == 0 ? R.layout.nqbank_fragment_not_data : getEmptyDataLayoutId())
                .netWorkErrorView(getNetErrorLayoutId() == 0 ? R.layout.nqbank_fragment_net_error_data : getNetErrorLayoutId())
                .retryViewId(R.id.qbank_status_retry)
                .onRetryListener(this)
                .build();
        return statusManager.getRootLayout();
    }

    /**
     * Replaces any showing dialog so only one is on screen. Touches outside never cancel it; back
     * cancels only when allowCancel is true, because the key listener leaves back to the dialog's
     * default handling.
     */
    private void showProgressDialog(boolean allowCancel) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            return false;
                    }
                }

                return false;
            }
        };
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this, R.style.qbank_LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(onKeyListener);
        loadingDialog.setCancelable(allowCancel);
        loadingDialog.show();
    }

    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed and released; one already closed by back keeps its
        // reference until the next show or onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showProgressDialog() {
        showProgressDialog(false);
    }

    public void showProgressDialogAllowCancel() {
        showProgressDialog(true);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initBeforeView(Bundle savedInstanceState);

    @Override
    public abstract void initView(View contentView);

    @Override
    public abstract void initListener();

    @Override
    public abstract void initAfterView();

    @Override
    public abstract QbankBaseViewModel initViewModel();
}
