/*
 * Renders the personal-centre screen and runs the avatar-change flow. initData fills the header
 * from the stored User and shows a new-reply hint from the host activity's reply count; updata
 * replays initData with the saved bundle. To change the avatar, openPicSelDialog offers camera or
 * album, and onActivityResult handles each result. Request code 0 or 1 feeds startPhotoZoom, which
 * launches a square crop with request code 2. Code 2 uploads the cropped file. The camera result,
 * the crop output and the upload all use one file: the photo directory plus userIconName.
 */
package com.evdanix.duiba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.duiba.R;
import com.evdanix.duiba.api.ApiServiceProvider;
import com.evdanix.duiba.api.SkuHelper;
import com.evdanix.duiba.activity.HomeActivityNew;
import com.evdanix.duiba.data.UserStorage;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.duiba.kjb_lib.api.ImageUrlBuilder;
import com.evdanix.duiba.kjb_lib.util.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.util.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.util.FileUtil;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.duiba.kjb_lib.view.dialog.PicSelDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 个人中心的Fragemnt <br />
 */
public class PersonCenterFragment extends HomePageBaseFragment{
	/**
	 * Root inflated in initLayout; initView finds every widget inside it, so initLayout must run
	 * before initView.
	 */
	private View view;
	/**
	 * Set in onAttach by a cast, so a host that is not a HomeActivityNew throws
	 * ClassCastException; initData reads the reply count from it.
	 */
	private HomeActivityNew homeActivityNew; 
	private TextView kjbPcenterTitleEditTv,kjbPcenterTitleUserNameTv,kjbPcenterHaveNewReplyTv;
	private SimpleDraweeView kjbPcenterTitleUserIconRiv,kjbPcenterTitleUserVipIv ;
	private ImageButton kjbPcenterReplyMeIb,kjbPcenterMyTopicIb,kjbPcenterMyCollectIb,kjbPcenterOfflinVideoIb,kjbPcenterSettingIb,kjbPcenterActivityIb;
	private SharedPrefsHelper sharePreferenceTools;
	private LinearLayout kjb_pcenterLayout05,kjb_pcenterLayout06;
	private boolean isPause;

	/**
	 * Kept so updata can rerun initData with the same bundle.
	 */
	private Bundle savedInstanceState;

	/**
	 * Appended to FileUtil.getPhotoDir with no separator added here, giving the single path used
	 * by camera, crop and upload.
	 */
	String userIconName = "photo_user_icon.jpg";

	/**
	 * Refreshed from the host on each initData; any value above zero shows the hint.
	 */
	private int replyNum = 0;

	/**
	 * One listener instance that receives this fragment and is registered on all ten clickable
	 * views in initOpration.
	 */
	View.OnClickListener onClickListener = new PersonCenterClickListener(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void initResources() {
		sharePreferenceTools = new SharedPrefsHelper(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		homeActivityNew  = (HomeActivityNew) activity;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Inflated with a null parent, so the layout's root layout_ attributes are not resolved
		// against a container.
		view = inflater.inflate(R.layout.kjb_fragment_pcenter, null);
		return view;
	}

	@Override
	protected void initView() {
		kjbPcenterTitleEditTv = (TextView) view.findViewById(R.id.kjb_pcenter_title_edit_tv);	
		kjbPcenterTitleUserIconRiv = (SimpleDraweeView) view.findViewById(R.id.kjb_pcenter_title_user_icon_riv);	
		kjbPcenterTitleUserNameTv = (TextView) view.findViewById(R.id.kjb_pcenter_title_user_name_tv);		
		kjbPcenterReplyMeIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_reply_me_ib);		
		kjbPcenterMyTopicIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_my_topic_ib);		
		kjbPcenterMyCollectIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_my_collect_ib);		
		kjbPcenterOfflinVideoIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_offlin_video_ib);	
		kjbPcenterSettingIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_setting_ib);
		kjbPcenterActivityIb = (ImageButton) view.findViewById(R.id.kjb_pcenter_activity_ib);
		kjbPcenterHaveNewReplyTv = (TextView) view.findViewById(R.id.kjb_pcenter_have_new_reply_tv);
		kjbPcenterTitleUserVipIv = (SimpleDraweeView) view.findViewById(R.id.kjb_pcenter_title_user_vip_iv);
		kjb_pcenterLayout05 = (LinearLayout) view.findViewById(R.id.kjb_pcenter_layout05);	
		kjb_pcenterLayout06 = (LinearLayout) view.findViewById(R.id.kjb_pcenter_layout06);	
	}

	@Override
	protected void initOpration() {
		kjbPcenterTitleEditTv.setOnClickListener(onClickListener);
		kjbPcenterTitleUserIconRiv.setOnClickListener(onClickListener);
		kjbPcenterReplyMeIb.setOnClickListener(onClickListener);
		kjbPcenterMyTopicIb.setOnClickListener(onClickListener);
		kjbPcenterMyCollectIb.setOnClickListener(onClickListener);
		kjbPcenterOfflinVideoIb.setOnClickListener(onClickListener);
		kjbPcenterSettingIb.setOnClickListener(onClickListener);
		kjbPcenterActivityIb.setOnClickListener(onClickListener);
		kjb_pcenterLayout05.setOnClickListener(onClickListener);
		kjb_pcenterLayout06.setOnClickListener(onClickListener);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if(getActivity() != null){
			this.savedInstanceState = savedInstanceState;

			// Null when nobody is logged in; initUserOp covers both cases.
			User user = UserStorage.getUser(context.getApplicationContext());
			initUserOp(user);
			// For example, a count of 3 shows the hint, while 0 or a negative count hides it.
			replyNum = homeActivityNew.getReplyNum();
			if(replyNum>0){//如果有新的回复 显示新回复提示
				kjbPcenterHaveNewReplyTv.setVisibility(View.VISIBLE);
			}else{
				kjbPcenterHaveNewReplyTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("HomeActivityNew","PersonCenterFragment onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("HomeActivityNew","PersonCenterFragment onPause");
	}
	@Override
	public void updata() {
		if(getActivity() != null){
			initData(savedInstanceState);
		}
	}
	@Override
	public void xnNewMag() {
	}
	@Override
	public boolean xnIsShow() {
		return false;
	}
	/**
	 * For a logged-in user, it shows the name and loads the avatar at the view's layout width and
	 * height, with kjb_lib_user as both placeholder and failure image. The VIP badge appears only
	 * when getVip() is exactly 1. For a null user, it shows the not-logged-in text and the default
	 * icon, and hides the badge.
	 */
	final void initUserOp(User user){
		if(user!=null){
			kjbPcenterTitleUserNameTv.setText(user.getUsername());
			DrawableUriUtil.loadImage(context.getApplicationContext(), kjbPcenterTitleUserIconRiv, DrawableUriUtil.getUri(
					ImageUrlBuilder.buildImageUrl(context.getApplicationContext(), user.getPicUrl(), "")), 
					kjbPcenterTitleUserIconRiv.getLayoutParams().width, kjbPcenterTitleUserIconRiv.getLayoutParams().height, 
					context.getResources().getDrawable(R.drawable.kjb_lib_user), context.getResources().getDrawable(R.drawable.kjb_lib_user), true, 180, 0, 0);
			if(user.getVip()==1){
				kjbPcenterTitleUserVipIv.setVisibility(View.VISIBLE);
			}else{
				kjbPcenterTitleUserVipIv.setVisibility(View.GONE);
			}
		}else{
			kjbPcenterTitleUserNameTv.setText(context.getString(R.string.kjb_lib_no_login));  
			kjbPcenterTitleUserIconRiv.setImageURI(DrawableUriUtil.getUri(R.drawable.kjb_lib_user));
			kjbPcenterTitleUserVipIv.setVisibility(View.GONE);
		}
	}
	final void openPicSelDialog(){
		// The dialog cannot be dismissed with back but closes on an outside touch. Each item's
		// listener gets this fragment.
		new PicSelDialog(activity).setup()
		.setCancelable(false)
		.setCanceledOnTouchOutside(true)
		.addItem(context.getString(R.string.kjb_lib_text_tale_picture), PicSelDialog.DialogColor.Blue, new TakePhotoItemListener(this))//拍照
		.addItem(context.getString(R.string.kjb_lib_text_get_photo_by_xiangce), PicSelDialog.DialogColor.Blue, new AlbumPhotoItemListener(this))//从相册获取照片
		.show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0://拍照
			if (resultCode == Activity.RESULT_OK) {
				// The camera is expected to have written to the shared photo path; that file is
				// cropped to 200 by 200.
				startPhotoZoom(Uri.fromFile(new File(FileUtil.getPhotoDir(context) + userIconName)), 200);
			}
			break;
		case 1://从相册获取照片
			// An album result with no data URI is ignored, so nothing is cropped or uploaded.
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
				startPhotoZoom(data.getData(), 200);
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				// Reaching here means the crop wrote its JPEG output over the same photo path.
				final File file = new File(FileUtil.getPhotoDir(context) + userIconName);
				// The MIME type is derived from the file name.
				RequestBody filePart = RequestBody.create(MediaType.parse(AppInfoUtils.getMimeType(file.getName())), file);
				Map<String,String> map = new HashMap<String, String>();
				// The only form field is "id", set from the SKU id.
				map.put("id", String.valueOf(SkuHelper.getSkuId(context)));
				Call<BaseModle<User>> call = ApiServiceProvider.getApi().uploadUserIcon(map, filePart);
				// The call is queued asynchronously with UploadUserIconCallback and also handed to
				// addRetrofitCall.
				call.enqueue(new UploadUserIconCallback(this, context));
				addRetrofitCall(call);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * A null URI only shows a failure toast. Otherwise it asks for a 1:1 crop of size by size (200
	 * from both callers). return-data is false, so the result goes to the EXTRA_OUTPUT file rather
	 * than the result intent. Request code 2 routes the result back to onActivityResult.
	 */
	private void startPhotoZoom(Uri uri, int size) {
		if(uri != null){
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", size);
			intent.putExtra("outputY", size);
			intent.putExtra("return-data", false);
			String dir = FileUtil.getPhotoDir(context);
			// Creates the photo directory before the crop activity is asked to write into it.
			FileUtil.ensureDir(dir);
			File photo = new File(FileUtil.getPhotoDir(context) + userIconName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 2);
		} else {
			Toast.makeText(context, context.getString(R.string.text_get_photo_fail), Toast.LENGTH_SHORT).show();
		}
	}

}
