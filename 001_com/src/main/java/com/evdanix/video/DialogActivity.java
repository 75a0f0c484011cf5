/*
 * Activity that only hosts a full-screen popup with a title, a content text and two buttons, built
 * once the root layout is attached. Each button stores its choice as a boolean under isgoonvideo
 * through ShareUtil, closes the popup and finishes the activity. The choice therefore persists in
 * that saved value after the screen is gone.
 */
package com.evdanix.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.video.utils.ShareUtil;

public class DialogActivity extends Activity {
	public PopupWindow popChooseDialog = null;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.video_activity_app_dialog);
		 // The popup is posted rather than shown at once because showAtLocation needs the anchor
		 // view attached to a window; showing it straight from onCreate can fail with a bad window
		 // token.
		 findViewById(R.id.app_dialog_ll).post(  
	                new Runnable() {  
	                    public void run() {  
	                    	showPopwindow();  
	                    }  
	                }  
	            );  
		
	}
	
	private void showPopwindow(){  
		LayoutInflater mLayoutInflater = LayoutInflater.from(DialogActivity.this);

		View mChooseExit = mLayoutInflater.inflate(R.layout.video_dialog_choose_runoff, null);
		TextView run_off_title = (TextView) mChooseExit.findViewById(R.id.runoff_title);
		TextView run_off_content = (TextView) mChooseExit.findViewById(R.id.runoff_content);
		TextView tv_goon = (TextView) mChooseExit.findViewById(R.id.tv_goon);
		TextView tv_wifistate = (TextView) mChooseExit.findViewById(R.id.tv_wifistate);
		run_off_title.setText(getResources().getString(R.string.video_runoff_download_title));
		run_off_content.setText(getResources().getString(R.string.video_runoff_download_content));
		tv_goon.setText(getResources().getString(R.string.video_runoff_download_goon));
		tv_wifistate.setText(getResources().getString(R.string.video_runoff_download_state));
		// Matching the parent in both directions makes the popup cover the whole window, placed at
		// the top-left with no gravity.
		popChooseDialog = new PopupWindow(mChooseExit, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		popChooseDialog.showAtLocation((View) findViewById(R.id.app_dialog_ll), Gravity.NO_GRAVITY, 0, 0);
		tv_goon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				ShareUtil.saveBooleanData(DialogActivity.this, "isgoonvideo", true);
				popChooseDialog.dismiss();
				finish();
			}
		});
		tv_wifistate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// This button stores false; that value is the only difference from the first
				// handler.
				ShareUtil.saveBooleanData(DialogActivity.this, "isgoonvideo", false);
				popChooseDialog.dismiss();
				finish();
			}
		});
		
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
