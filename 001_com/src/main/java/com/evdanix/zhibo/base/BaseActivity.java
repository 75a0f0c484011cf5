/*
 * Base activity for screens that build their UI through four abstract init hooks and one layout
 * hook, run in a fixed order from onCreate. It also owns a single progress dialog that every show
 * method replaces and that onDestroy dismisses. Small helpers cover toasts and screen size.
 */
package com.evdanix.zhibo.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.zhibo.R;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Read once in onCreate, so a subclass must set it before super.onCreate runs, for example in
     * a field initializer.
     */
    public boolean fullScreen = false;
    /**
     * The one dialog shared by all the show methods. Each show call replaces it, and
     * dismissProgressDialog clears it only while it is showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Returns a new dialog that is not stored in the field, so dismissProgressDialog and onDestroy
     * never close it; the caller owns it.
     */
    public ProgressDialog createProgressDialog(String message) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (null != this.progressDialog && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            this.progressDialog = null;
        }
    }

    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public abstract void initListener();

    public abstract void initOpration();

    public abstract void initResources();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResources();
        // Both branches call requestWindowFeature, which Android accepts only before content is
        // added, so this must stay ahead of setContentLayout.
        if (this.fullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
        // Fixed hook order: layout, then resources, then views, then operations, then listeners. A
        // subclass can rely on the layout being set inside initView and on views existing when
        // initListener runs.
        setContentLayout();
        initResources();
        initView();
        initOpration();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a showing dialog so it does not outlive the activity's window.
        dismissProgressDialog();
    }

    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // 1 is Window.FEATURE_NO_TITLE and 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN,
            // so full screen hides both the title bar and the status bar.
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
            return;
        }
        requestWindowFeature(1);
    }

    public void showProgressDialog() {
        // Only a showing dialog is dismissed first; a dialog that is not showing is simply
        // replaced in the field.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("加载中...");
        try {
            // A BadTokenException is thrown if the activity's window is gone. It is caught so the
            // caller does not crash, and the unshown dialog stays in the field.
            this.progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog2() {
       DialogInterface.OnKeyListener onKeyListener= new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key codes 3 and 84 are KEYCODE_HOME and KEYCODE_SEARCH. Returning true consumes
                // them. Other keys, Back included, fall through, and because the dialog is
                // cancelable, Back cancels it.
                if (keyCode != 3 && keyCode != 84) {
                    return false;
                }
                return true;
            }
        };


        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this, R.style.MyDialog1);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setOnKeyListener(onKeyListener);

        this.progressDialog.setCancelable(true);
        this.progressDialog.show();

        // The custom layout is set after show(), because the dialog installs its own layout when
        // it is first created and would replace one set earlier.
        View v = View.inflate(this, R.layout.dialog_loading_process, null);
        this.progressDialog.setContentView(v);
    }

    /**
     * Same dialog as showProgressDialog2, but it also writes a message into the layout's tv_show
     * text view.
     */
    public void showProgressDialog_SSX(String message) {
        DialogInterface.OnKeyListener onKeyListener= new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != 3 && keyCode != 84) {
                    return false;
                }
                return true;
            }
        };

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this, R.style.MyDialog1);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setOnKeyListener(onKeyListener);

        this.progressDialog.setCancelable(true);
        this.progressDialog.show();

        View v = View.inflate(this, R.layout.dialog_loading_process, null);
        this.progressDialog.setContentView(v);

        // A null or empty message falls back to the default loading text.
        if (message == null || message.equals("")) {
            ((TextView) v.findViewById(R.id.tv_show)).setText("加载中...");
        } else {
            ((TextView) v.findViewById(R.id.tv_show)).setText(message);
        }
    }

    public void showToast(String content) {
        // 0 is Toast.LENGTH_SHORT; the long variants pass 1, Toast.LENGTH_LONG.
        Toast.makeText(this, content, 0).show();
    }

    public void showToastLong(String content) {
        Toast.makeText(this, content, 1).show();
    }

    /**
     * The int overloads take a string resource id, not the text itself.
     */
    public void showToast(int idContentStrResId) {
        Toast.makeText(this, idContentStrResId, 0).show();
    }

    public void showToastLong(int idContentStrResId) {
        Toast.makeText(this, idContentStrResId, 1).show();
    }

    public void showProgressDialog(String message) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(message);
        try {
            this.progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called first in onCreate, after the window features are requested. It must set the content
     * view that the later hooks use.
     */
    public abstract void setContentLayout();

}
