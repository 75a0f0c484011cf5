/*
 * Collects a nickname for a live session, checks it locally and sends it to the server through
 * ServerApi. onCreate reads the USERID and LIVEID extras, defaulting each to -1, wires three click
 * handlers and opens the keyboard. Only a successful reply saves the name, sets result code 887
 * and finishes. The back icon and a second back press post EventShuttingSDKMsg(true) on the
 * default EventBus and finish. isKeyBoardShow is shared by all handlers and makes a back press
 * hide the keyboard first.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.util.LivingUtil;

import org.greenrobot.eventbus.EventBus;

public class SelfNameActivity extends Activity{
	private TextView et_nickname;
	private ImageView iv_nickname_back;
	private LinearLayout ll_living_name;
	private Context ctx;
	private TextView living_into_classroom;
	private int userId;
	private int liveId;
	private String name;
	private AlertDialog dialog;
	private SharedPreferences sp ;
	private boolean isKeyBoardShow;
	public EventBus eventBus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duia_living_activity_selfname);
		ctx = this;
		eventBus = EventBus.getDefault();
		living_into_classroom =(TextView) findViewById(R.id.living_into_classroom);
		et_nickname = (TextView) findViewById(R.id.et_nickname);
		iv_nickname_back = (ImageView) findViewById(R.id.iv_nickname_back);
		et_nickname.setFocusable(true);
		et_nickname.setFocusableInTouchMode(true);
		ll_living_name = (LinearLayout) findViewById(R.id.ll_living_name);
		Intent intent = getIntent();
		userId = intent.getIntExtra("USERID",-1);
		liveId = intent.getIntExtra("LIVEID",-1 );
		initView();
		LivingUtil.WeakKeyDialogShow(ctx ,et_nickname);
		isKeyBoardShow = true;
	}
	/**
	 * 初始化控件并设置监听事件
	 */
	private void initView() {
		living_into_classroom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so input of only spaces counts as empty; the empty message then keeps
				// the layout's own dialog title.
				name = et_nickname.getText().toString().trim();
				if (name.equals("")){
					showAlertDialog("");
				}else if (!name.matches("([A-z]|[\\u4e00-\\u9fa5]|(\\d)|([\\r\\n])|[ ]|[~\\！@#￥%&\\*\\-—+=【】｛｝、|‘“；：，。、《》？……]|[~!@#$%&*()\\-_=\\+\\|;:<>?,.\\^]|['\"\\[\\]\\{\\}//（）])+")){
					showAlertDialog("请不要输入特殊字符");
				}else {
					ServerApi serverApi = new ServerApi();
					// The call is asynchronous: the keyboard is hidden right after sending, before
					// any reply arrives.
					serverApi.getLiveNickNameOld(0, userId, liveId, name, new ApiCallBack<BaseModel<String>>(ctx) {
						@Override
						public void onSuccess(BaseModel<String> modle) {
							sp = getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
							SharedPreferences.Editor edit = sp.edit();
							// Each put is committed separately and synchronously, so the name is
							// stored even if the flag's commit fails.
							edit.putString("name",name).commit();
							edit.putBoolean("reloadLiving",true).commit();
							Intent intent = new Intent(SelfNameActivity.this,LivingSDKActivity.class);
							intent.putExtra("NickName", name);
							// The caller must check result code 887 and read the name from the
							// NickName extra.
							setResult(887 , intent);
							finish();
						}
						@Override
						public void onFailure() {
						}
						@Override
						public void onException(BaseModel modle) {
						}
					});
					LivingUtil.WeakKeyDialogHide(ctx, et_nickname);
					isKeyBoardShow = false;
				}
			}
		});
		iv_nickname_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eventBus.post(new EventShuttingSDKMsg(true));
				LivingUtil.WeakKeyDialogHide(ctx, et_nickname);
				isKeyBoardShow = false;
				finish();
			}
		});
		ll_living_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LivingUtil.WeakKeyDialogHide(ctx, et_nickname);
				isKeyBoardShow = false;
			}
		});
	}
	/**
	 * 名字输入有误的弹出框
	 */
	private void showAlertDialog(String content){
		
		// Each call builds a new dialog and stores it in the dialog field, so OK dismisses the
		// most recently created one.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View view =inflater.inflate(R.layout.duia_living_dialog_inputname,null);
		if(!TextUtils.isEmpty(content)){
			TextView tv =(TextView) view.findViewById(R.id.tv_title_dialog);
			tv.setText(content);
		}
		Button btn =(Button) view.findViewById(R.id.btn_ok);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// A back press while the keyboard counts as shown only hides it; the next one closes the
		// screen the same way the back icon does.
		if(isKeyBoardShow){
			LivingUtil.WeakKeyDialogHide(ctx, et_nickname);
			isKeyBoardShow = false;
		}else{
			eventBus.post(new EventShuttingSDKMsg(true));
			finish();
		}
	}
}
