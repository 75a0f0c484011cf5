/*
 * Base activity for the library's screens. It checks the stored init info on creation, hides the
 * soft keyboard on touch down and shows a loading dialog that is built on first use. Subclasses
 * register xUtils HttpHandler and Retrofit Call objects through addHttpHandler and
 * addRetrofitCall. Both lists are created on the first add, and onDestroy walks them to cancel any
 * request still running.
 */
package com.evdanix.duiba.kjb_lib.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evdanix.duiba.kjb_lib.KjbLibResourceIds;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.db.KjbLibInitInfoDao;
import com.evdanix.duiba.kjb_lib.entity.KjbLibInitInfo;
import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseActivity extends FragmentActivity{
	
	private Dialog progressDialog;
	public Context context;
	/**
	 * Created on the first addHttpHandler call and null until then, which onDestroy checks before
	 * looping.
	 */
	protected List<HttpHandler> httpHandlers;
	/**
	 * Created on the first non-null addRetrofitCall; cancelRetrofitCall skips it while it is null.
	 */
	protected List<Call> retrofitCall;
	/**
	 * Looked up from the system service on the first touch event and reused afterwards.
	 */
	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the application context, not the activity, so it does not depend on this screen's
		// lifetime.
		context = getApplicationContext();
		// When needsInit reports true and no KjbLibInitInfo row has been saved through
		// KjbLibInitInfoDao.save, creation fails with IllegalStateException.
		if(AppInfoUtils.needsInit(context)){
			KjbLibInitInfo info = KjbLibInitInfoDao.findFirst(context);
			if(info == null) {
				throw new IllegalStateException("kjb is not init!");
			}

		}
	}
	protected void setStateBarBac(String color) {
		if (Build.BRAND.equals("Meizu")) {
			Log.e("android.os.Build.BRAND", "Meizu");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(inputMethodManager == null){
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Only the finger-down that starts a gesture hides the keyboard; moves and lifts pass
		// straight to the superclass.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Both the focused view and its window token must exist, because
			// hideSoftInputFromWindow works on a window token.
			if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	public void showProgressDialog() {
		// The dialog is built once and reused, so later calls only show it again. It can be
		// cancelled, but not by touching outside it.
		if(progressDialog == null){
			ProgressDialogKeyListener progressDialogKeyListener = new ProgressDialogKeyListener(this);
			progressDialog = new Dialog(this, KjbLibResourceIds.StyleIds.KjbLibActionSheetDialogStyle);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(progressDialogKeyListener);
			progressDialog.setCancelable(true);
			progressDialog.setContentView(KjbLibResourceIds.LayoutIds.kjb_lib_dialog_loading_process);
		}
		// A failure to show is printed and ignored, so the caller carries on without the dialog.
		try {
			if(!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Hiding the title uses requestWindowFeature, which Android accepts only before content is
	 * set, so call this before setContentView.
	 */
	protected void setFullScreen(boolean isShowStatusBar) {
		if (!isShowStatusBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	protected int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public void addHttpHandler(HttpHandler httpHandler) {
		if(httpHandlers == null) {
			httpHandlers = new ArrayList<HttpHandler>();
		}
		httpHandlers.add(httpHandler);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Retrofit calls are cancelled first, then every handler that is not already cancelled;
		// null entries are skipped.
		cancelRetrofitCall();
		if(httpHandlers != null && httpHandlers.size() > 0) {
			for(HttpHandler httpHandler : httpHandlers) {
				if(httpHandler != null && !httpHandler.isCancelled()) {
					httpHandler.cancel();
				}
			}
		}
	}

	/**
	 * Null calls are ignored, so the list holds only calls that can be cancelled.
	 */
	public void addRetrofitCall(Call call) {
		if(call != null) {
			if(retrofitCall == null) {
				retrofitCall = new ArrayList<>();
			}
			retrofitCall.add(call);
		}
	}

	protected void cancelRetrofitCall() {
		if(retrofitCall != null && retrofitCall.size() > 0) {
			for(Call call : retrofitCall) {
				if(call != null && !call.isCanceled()) {
					call.cancel();
				}
			}
		}
	}
}
