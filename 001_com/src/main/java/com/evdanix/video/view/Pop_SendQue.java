/*
 * A full-screen popup where the user types a question about the video playing in
 * VideoPlayActivity, which must be the context because it is cast to that type. The send button
 * first checks the network, then gets the current video's id and name from the activity, checks
 * that the trimmed text has at least five characters and shows a progress dialog. The server
 * handler closes that dialog on a reply. On what 1 with state 0 it first records in the local
 * database that this user asked about this video. The user id is read once, at construction.
 */
package com.evdanix.video.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.VideoSendQues;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoSendQuesDao;
import com.evdanix.video.http.ServerHandler;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.lidroid.xutils.util.LogUtils;

public class Pop_SendQue extends PopupWindow {
	private View mMenuView;
	public TextView type_tv;
	public TextView title_tv;
	public EditText noteprescription;
	private LinearLayout send_bt_cancel;
	private RelativeLayout send_bt_send;

	/**
	 * At most one progress dialog is kept here; showProgressDialog replaces it and
	 * dismissProgressDialog clears it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * 来源界面
	 */
	private String home_navigation;
	/**
	 * 视频Id
	 */
	private String videoId;
	/**
	 * 视频名称
	 */
	private String videoName;
	/**
	 * 类型
	 */
	private String type;

	private Context context;

	/**
	 * 分类id
	 */
	private int cateId = 75;
	/**
	 * 类型码
	 */
	private int typeCode = 1;
	private DownLoadVideoDao downLoadVideoDao;
	private UserVideoInfo userVideoInfo;

	/**
	 * 提问弹窗
	 * 
	 * @param context
	 * @param itemsOnClick 取消按钮的点击监听
	 */
	public Pop_SendQue(final Activity context, View.OnClickListener itemsOnClick) {
		
		super(context);
		this.context = context;
		downLoadVideoDao = new DownLoadVideoDao(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_sendques, null);
		send_bt_cancel = (LinearLayout) mMenuView
				.findViewById(R.id.send_bt_cancel);
		send_bt_send = (RelativeLayout) mMenuView
				.findViewById(R.id.send_bt_send);
		type_tv = (TextView) mMenuView.findViewById(R.id.type_tv);
		title_tv = (TextView) mMenuView.findViewById(R.id.title_tv);
		noteprescription = (EditText) mMenuView
				.findViewById(R.id.noteprescription);

		// getUser must return a user, because its id is read straight away; user_id, together with
		// videoId, keys the saved question record.
		userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
        user_id=""+userVideoInfo.getUserId();
		// Cancel runs the caller's listener, so dismissing the popup on cancel is left to the
		// caller.
		send_bt_cancel.setOnClickListener(itemsOnClick);
		send_bt_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				 checkSendQuestion();
			}
		});

		setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable lets the EditText take keyboard input inside the popup.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		// The top byte 0x00 is the alpha, so this background is fully transparent. A PopupWindow
		// needs a background set for outside touches and the back key to dismiss it on older
		// platform versions.
		ColorDrawable dw = new ColorDrawable(0x00f3f3f3);
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Without a connection nothing is validated or sent, only a toast is shown; the retry button
	 * of openDialog also comes back here.
	 */
	private void checkSendQuestion() {
		if (SSXUtils.hasNetWorkConection(context)) {
			// 有网络，就发表
			ClickSendBt();
		} else {
			// 无网络的时候，显示Toast信息
			MyToast.showToast(context, context.getResources().getString(R.string.ssx_no_net), 0);
		}
	}

	/**
	 * Works as an upsert keyed by user id and video id, so asking again about the same video
	 * updates one row rather than adding a duplicate.
	 */
	private void SaveQuestionDB() {
		VideoSendQuesDao videoSendQuesDao = new VideoSendQuesDao(context);
		VideoSendQues videoSendQues = new VideoSendQues();
		videoSendQues.setIsSendQues("true");
		videoSendQues.setVideoSKU(home_navigation);
		videoSendQues.setUserId(user_id);
		videoSendQues.setVideoId(videoId);
		videoSendQues.setVideoName(videoName);
		if (!videoSendQuesDao.findIsSendQues(user_id, videoId)) {
			videoSendQuesDao.add(videoSendQues);
		} else {
			videoSendQuesDao.update(user_id, videoId, videoSendQues);
		}
	}

	/**
	 * 校验提问内容，内容有效时显示发送进度
	 */
	public void ClickSendBt() {
		// Video id and name are read at click time, so they follow the video now playing in the
		// activity.
		videoId = ((VideoPlayActivity) context).get_VideoId();
		videoName = ((VideoPlayActivity) context).get_VideoName();
		cateId = 200;
		typeCode = 0;
		String videoAddress = "http://union.bokecc.com/file/YOUR_CC_USER_ID/" + videoId + ".mp4";
		String content = noteprescription.getText().toString().trim();
		// Length counts characters after trimming: "  abcd  " trims to 4 and gets the toast, while
		// "abcde" passes with 5.
		if (!TextUtils.isEmpty(content)
				&& content.length() >= 5) {
			content += videoAddress;
			showProgressDialog();
		} else {
			Toast.makeText(context, "别着急，试着将问题尽可能清晰详尽的描述出来，至少五个汉字.",
					Toast.LENGTH_SHORT).show();
		}
	}
	private PopupWindow popDialog=null;
	private String user_id;
	/**
	 * 打开网络不通的提示Dialog
	 */
	private void openDialog() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.video_dialog, null);
		TextView pop_title_tv = (TextView) layout
				.findViewById(R.id.pop_title_tv);
		TextView pop_title_tv_below = (TextView) layout
				.findViewById(R.id.pop_title_tv_below);
		TextView pop_confirm_tv = (TextView) layout
				.findViewById(R.id.pop_confirm_tv);
		TextView pop_concel_tv = (TextView) layout
				.findViewById(R.id.pop_concel_tv);
		pop_title_tv.setText("请检查网络连接");
		pop_title_tv_below.setText("");
		pop_confirm_tv.setText("关闭");

		// The cancel view is labelled retry and the confirm view close, matching their listeners
		// below.
		pop_concel_tv.setText("重试");

		pop_confirm_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listeners read the popDialog field, which is assigned before the popup is
				// shown, so they dismiss the popup built by this call.
				popDialog.dismiss();
			}
		});

		pop_concel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popDialog.dismiss();
				checkSendQuestion();
			}
		});

		popDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The popup is anchored to the activity's root video layout, at the top-left corner.
		View parent = ((VideoPlayActivity) context)
				.findViewById(R.id.rl_videoplayall);
		popDialog.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * 处理服务器回传的结果Handler
	 */
	private Handler serverHandler = new ServerHandler() {
		@Override
		public void onSuccess(int what, Bundle bundle) {
			super.onSuccess(what, bundle);
			switch (what) {
			case 1:
				LogUtils.e("success:" + bundle.toString());
				int state = bundle.getInt("state");
				// Only state 0 saves the question and closes the progress dialog; any other state
				// leaves it showing.
				if (state == 0) {
					SaveQuestionDB();
					Toast.makeText(context, "提问成功，稍后去讨论区内查看", Toast.LENGTH_SHORT).show();
					dismissProgressDialog();
				}
				break;

			default:
				break;
			}
		}

		@Override
		public void onFail(String msg) {
			// Any failure closes the progress dialog and shows the server's message.
			dismissProgressDialog();
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			super.onFail(msg);
		}
	};

	public void showProgressDialog() {
		// An open dialog is closed first, so repeated sends never stack two progress dialogs.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在发送...");
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog is showing, so success and failure paths can both call it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
