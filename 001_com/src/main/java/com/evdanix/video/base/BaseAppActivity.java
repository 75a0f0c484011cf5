/*
 * AppCompat-based base screen with the same start-up sequence and helpers as the Rx variant.
 * onCreate requests window features, then calls setContentLayout, initResources, initView,
 * initOpration and initListener in that order, logging how long the first four take. One shared
 * progressDialog field is replaced by each show variant and cleared by dismissProgressDialog.
 * Unlike the Rx variant, it also enables content transitions before any content is set.
 */
package com.evdanix.video.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

/**
 * Subclasses must implement onClick, because the class declares View.OnClickListener.
 */
public abstract class BaseAppActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The single dialog shared by all show variants and dismissProgressDialog. A new show call
     * overwrites it, so only the most recent dialog is reachable.
     */
    private ProgressDialog progressDialog;
    protected Resources resources;

    /**
     * Consulted only in onCreate, so it must be set before onCreate runs, such as in a field
     * initializer. Either value removes the title bar.
     */
    public boolean isAllowFullScreen;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 启用内容转场动画
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        resources = getResources();

        // The transition feature above and the title features here must all be requested before
        // setContentLayout, since window features cannot be added once content exists.
        if (isAllowFullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }

        // Durations are wall-clock milliseconds logged under the videolog tag. For example,
        // initView taking 30 ms logs "view30".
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

        // Listeners are attached after views are initialised and initOpration has run.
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
     * Width in pixels of the default display, measured anew on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * True adds FLAG_FULLSCREEN on top of removing the title. This must run before any content is
     * set.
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
     * The String overloads pass text directly to MyToast, while the int overloads look up the
     * resource string first.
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
        // The old dialog is dismissed only if it is showing and the activity is alive. Otherwise
        // the reference is just replaced.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");

        // Skipped while finishing, and a BadTokenException from an invalid window is printed and
        // swallowed.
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
        // Returning true for HOME and SEARCH consumes those keys. BACK still reaches the dialog,
        // which is cancelable.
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
        // Set after show(), so the custom dialog_loading_process layout replaces the standard
        // progress view.
        View view = View.inflate(this, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(view);
        // A null or empty message shows the default loading text instead.
        if(msg!=null&&!msg.equals("")){
            TextView tv_show=(TextView)view.findViewById(R.id.tv_show);
            tv_show.setText(msg);
        }else{
            TextView tv_show=(TextView)view.findViewById(R.id.tv_show);
            tv_show.setText("加载中...");
        }
    }
    /**
     * Like showProgressDialog_SSX, but it writes no text into the inflated layout.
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
     * The returned dialog is neither shown nor stored in the field, so dismissProgressDialog
     * cannot close it.
     */
    public ProgressDialog createProgressDialog(String msg) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);

        return progressDialog;
    }

    public void dismissProgressDialog() {
        // The field is cleared only when a visible dialog is dismissed. A hidden dialog, or any
        // dialog while finishing, stays referenced.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
