/*
 * Base for the module's activities. onCreate fixes the setup order, and subclasses fill in the
 * abstract hooks and onClick from View.OnClickListener. One shared progressDialog field backs the
 * loading-dialog helpers. Each show method dismisses a dialog still on screen before building a
 * new one, so only the latest dialog is tracked, and onDestroy dismisses whatever remains. Toast
 * helpers forward to OpenLiveToastUtils.
 */
package com.evdanix.openlive.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.openlive.R;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import unnamed.OpenLiveToastUtils;

public abstract class BaseActivity
  extends RxAppCompatActivity
  implements View.OnClickListener
{
  /**
   * Read once in onCreate, so a subclass must set it before super.onCreate runs, for example in a
   * field initializer.
   */
  public boolean fullScreen;
  private ProgressDialog progressDialog;
  protected Resources resources;
  
  private void initBar()
  {
    ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(Color.parseColor("#00ffffff")).statusBarColorTransformEnable(true).statusBarDarkFont(true).init();
  }
  
  /**
   * Returns a dialog that is neither shown nor stored in the progressDialog field, so the caller
   * must show and dismiss it itself.
   */
  public ProgressDialog createProgressDialog(String message)
  {
    ProgressDialog dialog = new ProgressDialog(this);
    dialog.setMessage(message);
    return dialog;
  }
  
  public void dismissProgressDialog()
  {
    // Only a dialog that is still showing is dismissed and cleared; a hidden one keeps its
    // reference.
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      // Dismissing after the window is gone can throw IllegalArgumentException; it is printed and
      // the field is still cleared.
      try
      {
        this.progressDialog.dismiss();
      }
      catch (IllegalArgumentException e)
      {
        e.printStackTrace();
      }
      this.progressDialog = null;
    }
  }
  
  public abstract void initListener();
  
  public abstract void initOpration();
  
  public abstract void initResources();
  
  public abstract void initView();
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.resources = getResources();
    // setFullScreen calls requestWindowFeature, which must run before setContentLayout adds
    // content. The hooks then run as resources, views, operations, listeners, and the status bar
    // is styled last.
    setFullScreen(this.fullScreen);
    setContentLayout();
    initResources();
    initView();
    initOpration();
    initListener();
    initBar();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismissing here keeps the dialog from outliving the activity's window.
    dismissProgressDialog();
  }
  
  public abstract void setContentLayout();
  
  public void setFullScreen(boolean enable)
  {
    // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the title bar is
    // removed even when enable is false.
    requestWindowFeature(1);
    if (enable) {
      getWindow().setFlags(1024, 1024);
    }
  }
  
  public void showProgressDialog()
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setMessage("加载中...");
    // show() throws BadTokenException when the activity's window token is no longer valid; the
    // error is printed and the field keeps the unshown dialog.
    try
    {
      this.progressDialog.show();
      return;
    }
    catch (WindowManager.BadTokenException e)
    {
      e.printStackTrace();
    }
  }
  
  public void showProgressDialog(String message)
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setMessage(message);
    try
    {
      this.progressDialog.show();
      return;
    }
    catch (WindowManager.BadTokenException e)
    {
      e.printStackTrace();
    }
  }
  
  public void showProgressDialog2()
  {
    // Swallows the HOME and SEARCH keys while the dialog is shown
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        boolean bool = false;
        if ((keyCode == 3) || (keyCode == 84)) {
          bool = true;
        }
        return bool;
      }
    };
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    // The custom layout is set after show(), because the dialog builds its own content when first
    // shown and would replace a layout set earlier. The back key can cancel it, but a touch
    // outside cannot.
    this.progressDialog = new ProgressDialog(this, R.style.MyDialog1);
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.setIndeterminate(false);
    this.progressDialog.setOnKeyListener(keyListener);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
    View view = View.inflate(this, R.layout.dialog_loading_process, null);
    this.progressDialog.setContentView(view);
  }
  
  public void showProgressDialog_SSX(String message)
  {
    // Swallows the HOME and SEARCH keys while the dialog is shown
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        boolean bool = false;
        if ((keyCode == 3) || (keyCode == 84)) {
          bool = true;
        }
        return bool;
      }
    };
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
    this.progressDialog = new ProgressDialog(this, R.style.MyDialog1);
    this.progressDialog.setCanceledOnTouchOutside(false);
    this.progressDialog.setIndeterminate(false);
    this.progressDialog.setOnKeyListener(keyListener);
    this.progressDialog.setCancelable(true);
    this.progressDialog.show();
    View view = View.inflate(this, R.layout.dialog_loading_process, null);
    this.progressDialog.setContentView(view);
    // A null or empty message falls back to the default loading text.
    if ((message == null) || (message.equals(""))) {
      ((TextView)view.findViewById(R.id.tv_show)).setText("加载中...");
    } else {
      ((TextView)view.findViewById(R.id.tv_show)).setText(message);
    }
  }
  
  public void showToast(int resId)
  {
    OpenLiveToastUtils.toast(resId);
  }
  
  public void showToast(String message)
  {
    OpenLiveToastUtils.toast(message);
  }
  
  public void showToastLong(int resId)
  {
    OpenLiveToastUtils.toast(resId, Toast.LENGTH_LONG);
  }
  
  public void showToastLong(String message)
  {
    OpenLiveToastUtils.toast(message);
  }
}
