/*
 * Shows a nickname prompt for a live session. On creation it sends the user and live ids from the
 * launching intent to the server and displays the returned nickname. The change button asks for
 * another nickname, the refuse button launches an activity by action, and the positive button
 * hands the shown name and uuid back to the caller. The nickName and uuid fields are shared
 * between the API callbacks and the message handler.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.http.ServerHandler;

public class ChatNameDialogActivity extends Activity{
	private TextView tv_change,tv_refuse,tv_positive;
	/**
	 * Both default to -1 when the launching intent lacks USERID or LIVEID, and that value is sent
	 * to the server unchanged.
	 */
	private int userId,liveId;
	/**
	 * uuid is assigned only in the handler's 514 branch; while it is null, the change button sends
	 * nothing.
	 */
	String uuid,nickName;
	TextView tv_name;
	Context ctx;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LivingResIds.LayoutRes.living_name_dialog);
		ctx = this;
		tv_name = (TextView)findViewById(LivingResIds.IdRes.tv_name);
		tv_change = (TextView)findViewById(LivingResIds.IdRes.tv_change);
		tv_refuse = (TextView)findViewById(LivingResIds.IdRes.tv_refuse);
		tv_positive = (TextView)findViewById(LivingResIds.IdRes.tv_positive);
		userId = getIntent().getIntExtra("USERID", -1);
		liveId = getIntent().getIntExtra("LIVEID", -1);
		
		// Runs after the extras are read because the request sends userId and liveId.
		initData();
		initView();
	}
	private void initData() {
		ServerApi mServerApi = new ServerApi();
		mServerApi.liveOnlineStartNew(userId, liveId, 1, new ApiCallBack<BaseModel<String>>(ctx) {
			@Override
			public void onSuccess(BaseModel<String> modle) {
				String nickName = modle.getResInfo();
				// When LivingUtils.isNull reports the name, both the field and the label keep
				// their previous values.
				if (!LivingUtils.isNull(nickName)) {
					ChatNameDialogActivity.this.nickName = nickName;
					tv_name.setText(ChatNameDialogActivity.this.nickName);
				}
					
			}
			
			@Override
			public void onFailure() {
			}
			
			@Override
			public void onException(BaseModel modle) {
				// The server's state info is shown as the toast text.
				LivingToast.showToast(ChatNameDialogActivity.this.ctx, modle.getStateInfo(), Toast.LENGTH_SHORT);
			}
		});
	}
	private void initView() {
		tv_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uuid != null) {
					ServerApi mServerApi = new ServerApi();
					mServerApi.changeLiveNickname(uuid, new ApiCallBack<BaseModel<String>>(ctx) {
						@Override
						public void onSuccess(BaseModel<String> modle) {
							String nickName = modle.getResInfo();
							if (!LivingUtils.isNull(nickName)) {
								ChatNameDialogActivity.this.nickName = nickName;
								tv_name.setText(ChatNameDialogActivity.this.nickName);
							}
						}
						
						@Override
						public void onFailure() {
						}
						
						@Override
						public void onException(BaseModel modle) {
						}
					});
				}
			}
		});
		
		tv_refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent();
				intent.setAction("com.evdanix.duiaapp");
				startActivity(intent);
			}
		});
		
		tv_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label text is returned rather than the nickName field, so whatever the label
				// currently shows is sent back, even if no name has arrived.
				String nike = tv_name.getText().toString();
				intent = new Intent(ChatNameDialogActivity.this,LivingSDKActivity.class);
				intent.putExtra("NickName", nike);
				intent.putExtra("UUID", uuid);
				// The caller receives result code 777 with NickName and UUID extras, and UUID is
				// null if no 514 message was handled.
				setResult(777, intent);
				finish();
			}
		});
	}

	/**
	 * Handles replies by order code when state is 0: 514 sets both nickname and uuid, and 1281
	 * sets only the nickname. Any other state or order leaves everything unchanged.
	 */
	private Handler handler = new ServerHandler() {
		@Override
		public void onSuccess(int order, Bundle msgBundle) {
			super.onSuccess(order, msgBundle);
			// Bundle.getInt returns 0 for a missing key, so a reply without "state" counts as
			// success.
			int state = msgBundle.getInt("state");
			switch (order) {
			case 514:
				if (state == 0) {
					nickName = msgBundle.getString("nickName");
					uuid = msgBundle.getString("uuid");
					tv_name.setText(nickName);
				}
				break;
				
			case 1281:
				if (state == 0) {
					nickName = msgBundle.getString("nickName");
					tv_name.setText(nickName);
				}
				break;
			}
			
			
		}
		@Override
		public void onException(int order, String message) {
			super.onException(order, message);
			// Handler exceptions and failures are surfaced only as short toasts.
			LivingToast.showToast(ctx, message,0 );
		}
		@Override
		public void onFail(String value) {
			super.onFail(value);
			LivingToast.showToast(ctx, value,0);
		}
	};
	
	// The back key is swallowed so the dialog cannot be dismissed without a choice.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
