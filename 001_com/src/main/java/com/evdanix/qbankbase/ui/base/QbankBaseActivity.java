/*
 * Base activity for the question-bank screens. onCreate hides the title bar, applies the theme,
 * styles the status bar through ImmersionBar and locks the orientation, and helpers show toasts
 * and a single loading dialog. Analytics reporting is opened in onResume and closed in onPause.
 * Every touch first passes through dispatchTouchEvent, which hides the soft keyboard when the
 * touch lands outside the focused EditText.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.view.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

public class QbankBaseActivity extends RxAppCompatActivity implements QbankBaseView {

    protected ImmersionBar immersionBar;
    /**
     * Read in onCreate, so a subclass has to change it before super.onCreate runs; a later change
     * has no effect.
     */
    public boolean useImmersionBar = true;
    private boolean cancelableLoading = false;
    private boolean landscape = false;
    private Dialog loadingDialog;//加载对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while configuring the window is printed and swallowed, so the activity
        // continues with whatever setup succeeded.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setTheme(R.style.OlqbankTheme);
            if (useImmersionBar) initImmersionBar();
            if (cancelableLoading) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImmersionBar() {
        // The status bar gets the group1 colour and dark icons, and content is kept clear of it
        // through fitsSystemWindows. Navigation-bar handling and keyboard adjustment are turned
        // off.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.qbank_daynight_group1)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(false);
    }

    /**
     * Keeps one loading dialog at a time: a showing dialog is dismissed before the new one is
     * created. The key listener consumes Search and Home. Back is not consumed, so the dialog's
     * cancelable flag decides whether Back closes it.
     */
    public void showLoadingDialog(final boolean cancelable) {
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean cancel = false;
                if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_HOME)) { //拦截home键、搜索键
                    cancel = true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!cancelable) {
                        }
                    }
                }
                return cancel;
            }
        };
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);//点击对话框外部不影响
        loadingDialog.setOnKeyListener(keyListener);
        loadingDialog.setCancelable(cancelable);//是否允许取消
        loadingDialog.show();
    }


    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume report here is matched by the pause report in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showNoNetworkToast() {
        showToast(getString(R.string.qbank_no_network));
    }

    /** A page without its own no-network view tells it by the toast. */
    public void showNoNetwork() {
        showNoNetworkToast();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (shouldHideKeyboard(view, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);

                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds; the strict
     * comparisons count a touch on the border as outside. Example: an EditText at (100, 200) sized
     * 300×50 spans x 100–400 and y 200–250, so a touch at (150, 220) keeps the keyboard and one at
     * (150, 300) hides it.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] left_top = {0, 0};
            v.getLocationInWindow(left_top);
            int left = left_top[0];
            int top = left_top[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }
}
