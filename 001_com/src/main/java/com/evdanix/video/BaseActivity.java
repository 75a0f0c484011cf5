/*
 * Abstract FragmentActivity base that fixes the setup order of subclass screens and offers toasts,
 * screen size lookups and one shared loading dialog. The show variants and dismissProgressDialog
 * all act on the single progressDialog field, so showing a new dialog replaces the previous one.
 */
package com.evdanix.video;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener
{
    /**
     * Read only once in onCreate, so a subclass must set it before calling super.onCreate, for
     * example in a field initializer; later changes do not affect the window.
     */
    public boolean isAllowFullScreen;
    protected Resources resources;
    /**
     * The one dialog shared by every showProgressDialog variant and by dismissProgressDialog;
     * createProgressDialog does not use it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // The window mode is set before setContentLayout because requestWindowFeature must run
        // before any content is added to the window.
        if (isAllowFullScreen)
        {
            setFullScreen(true);
        }
        else
        {
            setFullScreen(false);
        }
        // The hooks run in this order, so initListener can use views made in initView.
        setContentLayout();
        initResources();
        initView();
        initOpration();
        initListener();
    }

    /**
     * @return 获取屏幕宽度
     */
    public int getScreenWidth()
    {

        // Pixels of the default display in the current orientation, so width and height swap when
        // the device rotates.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * @return 获取屏幕高度
     */
    public int getScreenHeight()
    {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 设置是否全屏
     */
    public void setFullScreen(boolean isFullScreen)
    {
        // Both branches drop the title bar; only true also sets FLAG_FULLSCREEN to hide the status
        // bar.
        if (isFullScreen)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public void showToast(String content)
    {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String content)
    {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    /**
     * The int overloads take a string resource id, not a number to print.
     */
    public void showToast(int content)
    {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int content)
    {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void showProgressDialog()
    {
        // A previous dialog is dismissed only while it is showing and the activity is not
        // finishing; otherwise the reference is simply overwritten.
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u52a0\u8f7d\u4e2d...");
        // show can throw BadTokenException when the window token is no longer valid; it is caught
        // and logged so the caller carries on.
        try
        {
            if (progressDialog != null && !isFinishing())
            {
                progressDialog.show();
            }
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String text)
    {
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(text);
        try
        {
            if (progressDialog != null && !isFinishing())
            {
                progressDialog.show();
            }
        }
        catch (WindowManager.BadTokenException e)
        {
            e.printStackTrace();
        }
    }

    public void showProgressDialog_SSX(String text)
    {
        // Themed loading dialog that can be cancelled but not by touching outside it; key events
        // go to SsxLoadingKeyListener.
        SsxLoadingKeyListener loadingKeyListener = new SsxLoadingKeyListener(this);
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this,
                VideoRes.StyleRes.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(loadingKeyListener);
        progressDialog.setCancelable(true);
        if (progressDialog != null && !isFinishing())
        {
            progressDialog.show();
        }
        View view = View.inflate(this, VideoRes.LayoutRes.dialog_loading_process, null);
        // The custom layout is set after show because the dialog builds its own layout when first
        // shown, which would replace an earlier setContentView.
        progressDialog.setContentView(view);
        // A null or empty text falls back to the fixed default message.
        if (text != null && !text.equals(""))
        {
            TextView tv = (TextView) view.findViewById(VideoRes.IdRes.tv_show);
            tv.setText(text);
        }
        else
        {
            TextView tv = (TextView) view.findViewById(VideoRes.IdRes.tv_show);
            tv.setText("\u52a0\u8f7d\u4e2d...");
        }
    }

    public void showProgressDialog2()
    {
        // Same dialog as showProgressDialog_SSX but with LoadingKeyListener and no text change, so
        // tv_show keeps the layout's own text.
        LoadingKeyListener loadingKeyListener = new LoadingKeyListener(this);
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this,
                VideoRes.StyleRes.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(loadingKeyListener);
        progressDialog.setCancelable(true);
        if (progressDialog != null && !isFinishing())
        {
            progressDialog.show();
        }
        View view = View.inflate(this, VideoRes.LayoutRes.dialog_loading_process,
                null);
        progressDialog.setContentView(view);
    }

    public ProgressDialog createProgressDialog(String text)
    {
        // Returns a fresh dialog that is neither shown nor stored in progressDialog; the caller
        // must show and dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(text);
        return progressDialog;
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing()
                && !isFinishing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public abstract void setContentLayout();

    public abstract void initResources();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initOpration();
}
