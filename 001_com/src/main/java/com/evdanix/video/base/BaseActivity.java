/*
 * Abstract base screen that runs a fixed start-up sequence and offers shared helpers for toasts,
 * screen size and a single loading dialog. onCreate requests window features first, then calls the
 * subclass hooks in this order: setContentLayout, initResources, initView, initOpration,
 * initListener. It logs how long the first four hooks take. The progressDialog field is shared
 * state: every showProgressDialog variant replaces it, and dismissProgressDialog clears it. The Rx
 * lifecycle parent lets streams be bound to this activity's lifecycle.
 */
package com.evdanix.video.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.utils.MyToast;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * Subclasses must also implement onClick, because the class declares View.OnClickListener.
 */
public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener {

    /**
     * The one dialog used by every show variant and by dismissProgressDialog. Each show call
     * replaces it, so only the latest dialog can be dismissed through this field.
     */
    private ProgressDialog progressDialog;
    protected Resources resources;

    /**
     * Read once in onCreate, so a subclass must set it before that runs, for example in a field
     * initializer or its constructor. False still hides the title bar.
     */
    public boolean isAllowFullScreen;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        resources = getResources();

        // Window features must be requested before any content is added, which is why this comes
        // before setContentLayout.
        if (isAllowFullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }


        // Each hook is timed in wall-clock milliseconds and logged under the videolog tag. For
        // example, a layout step taking 12 ms logs "layout12".
        long t[]=new long[5];
        t[0] = System.currentTimeMillis();
        setContentLayout();
        t[1] = System.currentTimeMillis();


        Log.e("videolog","layout"+(t[1]-t[0]));
        initResources();
        t[2] = System.currentTimeMillis();
        Log.e("videolog","res"+(t[2]-t[1]));
        initView();
        t[3] = System.currentTimeMillis();
        Log.e("videolog","view"+(t[3]-t[2]));
        initOpration();
        Log.e("videolog","op"+(System.currentTimeMillis()-t[3]));
        t[4] = System.currentTimeMillis();

        // Listeners are wired last, after initView and initOpration have run.
        initListener();
    }

    /**
     * 设置布局文件
     */
    public abstract void setContentLayout();

    /**
     * 初始化view
     */
    public abstract void initView();
    public abstract void initListener();

    public abstract void initResources();
    /**
     * 初始化view操作
     */
    public abstract void initOpration();


    /**
     * Pixel width of the default display, read into fresh DisplayMetrics on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((android.view.WindowManager) getWindowManager()).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((android.view.WindowManager) getWindowManager()).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Both branches remove the title bar, and true also sets FLAG_FULLSCREEN to hide the status
     * bar. The call must happen before content is set, because requestWindowFeature throws once
     * content exists.
     */
    public void setFullScreen(boolean b) {
        if (b) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

    }

    /**
     * Toast helpers delegate to MyToast, and the int overloads resolve the string resource first.
     */
    public void showToast(String msg) {
        MyToast.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String msg) {
        MyToast.showToast(this, msg, Toast.LENGTH_LONG);
    }

    public void showToast(int resId) {
        MyToast.showToast(this, getString(resId), Toast.LENGTH_SHORT);
    }

    public void showToastLong(int resId) {
        MyToast.showToast(this, getString(resId), Toast.LENGTH_LONG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showProgressDialog() {
        // A previous dialog is dismissed only while it is showing and the activity is not
        // finishing. Otherwise it is simply overwritten.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");

        // Showing is skipped while finishing. A BadTokenException from a window that is no longer
        // valid is printed and swallowed instead of crashing the caller.
        try {
            if (progressDialog != null && !isFinishing()) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);

        try {
            if (progressDialog != null && !isFinishing()) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
    /**
     * 呈现当前页配置的等待dialog,显示转动中
     */
    public void showProgressDialog_SSX(String msg) {
        // Consumes HOME and SEARCH so the dialog ignores them. BACK is not consumed, and
        // setCancelable(true) below lets it cancel the dialog.
        DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_HOME||keyCode==KeyEvent.KEYCODE_SEARCH)
                {
                    return true;
                }else
                {
                    return false;
                }
            }
        };
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);// 这里是设置点击外部区域是否消除dialog的标志点
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(true);

        // The content view is installed after show(), which replaces the default progress layout
        // with dialog_loading_process.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        View view = View.inflate(this, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(view);
        // A null or empty message falls back to the default loading text.
        if(msg!=null&&!msg.equals("")){
            TextView tv_show=(TextView)view.findViewById(R.id.tv_show);
            tv_show.setText(msg);
        }else{
            TextView tv_show=(TextView)view.findViewById(R.id.tv_show);
            tv_show.setText("加载中...");
        }
    }
    /**
     * Same styled dialog and key handling as showProgressDialog_SSX, but the layout's own text is
     * left as inflated.
     */
    public void showProgressDialog2() {
        DialogInterface.OnKeyListener onKeyListener=new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_HOME||keyCode==KeyEvent.KEYCODE_SEARCH)
                {
                    return true;
                }else
                {
                    return false;
                }
            }
        };
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);// 这里是设置点击外部区域是否消除dialog的标志点
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(true);

        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        View view = View.inflate(this, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(view);
    }
    /**
     * Returns a new dialog that is not shown and not stored in progressDialog, so the caller must
     * show and dismiss it itself.
     */
    public ProgressDialog createProgressDialog(String msg) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);

        return progressDialog;
    }

    public void dismissProgressDialog() {
        // When the dialog is not showing or the activity is finishing, the reference is kept
        // rather than cleared.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
