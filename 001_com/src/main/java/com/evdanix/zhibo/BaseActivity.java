/*
 * Abstract Activity base that sets the window mode, then calls setContentLayout, initResources,
 * initView, initOpration and initListener in that order, and keeps one shared loading dialog.
 */
package com.evdanix.zhibo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 基类
 * 
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Read only in onCreate, so it must be set before super.onCreate to affect the window.
	 */
	public boolean fullScreen;
	protected Resources resources;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		if(fullScreen) {
			setFullScreen(true);
		} else {
			setFullScreen(false);
		}
		setContentLayout();
		initResources();
		initView();
		initOpration();
		initListener();
	}
	
	/**
	 * 设置是否全屏
	 */
	public void setFullScreen(boolean fullScreen){
		if(fullScreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Closes a loading dialog that is still showing when the activity is destroyed.
		dismissProgressDialog();
	}

	public void showProgressDialog(String text) {
		LoadingDialogKeyListener loadingKeyListener = new LoadingDialogKeyListener(this);
		// A dialog already showing is dismissed and replaced by a new one, so only one is held at
		// a time.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this,ResourceIds.StyleRes.MyDialog1);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setOnKeyListener(loadingKeyListener);
		progressDialog.setCancelable(true);
		progressDialog.show();
		View view = View.inflate(this, ResourceIds.LayoutRes.dialog_loading_process, null);
		// The content view is set after show because the dialog builds its own layout when first
		// shown; a null or empty text falls back to the fixed default message.
		progressDialog.setContentView(view);
		if (text != null && !text.equals("")) {
			TextView tv = (TextView) view.findViewById(ResourceIds.IdRes.tv_show);
			tv.setText(text);
		} else {
			TextView tv = (TextView) view.findViewById(ResourceIds.IdRes.tv_show);
			tv.setText("\u52a0\u8f7d\u4e2d...");
		}
	}

	public void dismissProgressDialog() {
		// A dialog that is not showing is left in the field unchanged.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public abstract void setContentLayout();

	public abstract void initView();

	public abstract void initListener();

	public abstract void initOpration();

	public abstract void initResources();
}
