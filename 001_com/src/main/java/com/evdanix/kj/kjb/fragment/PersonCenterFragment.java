/*
 * Personal-center fragment that shows the stored user's name, avatar and vip badge, plus a
 * new-reply badge driven by the host's reply count. One click listener handles all ten tappable
 * views. Changing the avatar is a chain of activity results. Request code 0 (camera) or 1
 * (gallery) leads to a crop request with code 2, which writes to a fixed file in the image
 * directory. On success, that file is uploaded with the current sku id, and the Retrofit call is
 * handed to the base fragment. A null user shows a not-logged-in name and the default avatar.
 */
package com.evdanix.kj.kjb.fragment;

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

import com.evdanix.duiba.kjb_lib.api.UrlUtils;
import com.evdanix.duiba.kjb_lib.utils.ImageUtils;
import com.evdanix.duiba.kjb_lib.utils.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.utils.TimeUtils;
import com.evdanix.duiba.kjb_lib.db.UserDao;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.view.dialog.ActionSheetDialog;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.SkuConfigHolder;
import com.evdanix.kj.kjb.activity.HomeActivityNew;
import com.evdanix.kj.kjb.utils.SharePreferenceTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PersonCenterFragment extends BaseFragment {
	private View view;
	private TextView kjbPcenterTitleEditTv;
	private SimpleDraweeView kjbPcenterTitleUserIconRiv;
	private TextView kjbPcenterTitleUserNameTv;
	private ImageButton kjbPcenterReplyMeIb;
	private ImageButton kjbPcenterMyTopicIb;
	private ImageButton kjbPcenterMyCollectIb;
	private ImageButton kjbPcenterOfflinVideoIb;
	private ImageButton kjbPcenterSettingIb;
	private ImageButton kjbPcenterActivityIb;
	private SharePreferenceTools sharePreferenceTools;
	private boolean isPause;
	private TextView kjbPcenterHaveNewReplyTv;
	private SimpleDraweeView kjbPcenterTitleUserVipIv;
	private LinearLayout kjb_pcenterLayout05;
	private LinearLayout kjb_pcenterLayout06;
	/**
	 * Kept so that updata can replay initData with the same bundle.
	 */
	private Bundle savedInstanceState;
	private HomeActivityNew homeActivityNew;
	@Override
	protected void initResources() {
		sharePreferenceTools = new SharePreferenceTools(context);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a HomeActivityNew; initData reads the reply count from it.
		homeActivityNew=(HomeActivityNew) activity;
	}
	@Override
	public View initLayout(LayoutInflater inflater) {
		view = inflater.inflate(ResourceIds.LayoutRes.kjb_fragment_pcenter, null);
		return view;
	}

	@Override
	protected void initView() {
		kjbPcenterTitleEditTv = (TextView) view.findViewById(ResourceIds.IdRes.kjb_pcenter_title_edit_tv);
		kjbPcenterTitleUserIconRiv = (SimpleDraweeView) view.findViewById(ResourceIds.IdRes.kjb_pcenter_title_user_icon_riv);
		kjbPcenterTitleUserNameTv = (TextView) view.findViewById(ResourceIds.IdRes.kjb_pcenter_title_user_name_tv);
		kjbPcenterReplyMeIb = (ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_reply_me_ib);
		kjbPcenterMyTopicIb = (ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_my_topic_ib);
		kjbPcenterMyCollectIb = (ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_my_collect_ib);
		kjbPcenterOfflinVideoIb = (ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_offlin_video_ib);
		kjbPcenterSettingIb = (ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_setting_ib);
		kjbPcenterActivityIb=(ImageButton) view.findViewById(ResourceIds.IdRes.kjb_pcenter_activity_ib);
		
		kjbPcenterHaveNewReplyTv=(TextView) view.findViewById(ResourceIds.IdRes.kjb_pcenter_have_new_reply_tv);
		kjbPcenterTitleUserVipIv=(SimpleDraweeView) view.findViewById(ResourceIds.IdRes.kjb_pcenter_title_user_vip_iv);
		kjb_pcenterLayout05=(LinearLayout) view.findViewById(ResourceIds.IdRes.kjb_pcenter_layout05);
		kjb_pcenterLayout06=(LinearLayout) view.findViewById(ResourceIds.IdRes.kjb_pcenter_layout06);
	}

	@Override
	protected void initOpration() {
		// All ten views share one listener instance built around this fragment.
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
		if(getActivity()!=null){
			this.savedInstanceState=savedInstanceState;
			// UserDao may return null when no user is stored; initUserOp handles that case.
			initUserOp(UserDao.selectUser(context.getApplicationContext()));
			// The badge shows only for a positive reply count; zero or a negative number hides it.
			replyNum=homeActivityNew.getReplyNum();
			if(replyNum>0){
				kjbPcenterHaveNewReplyTv.setVisibility(View.VISIBLE);
			}else{
				kjbPcenterHaveNewReplyTv.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.e("HomeActivityNew", "PersonCenterFragment onResume");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e("HomeActivityNew", "PersonCenterFragment onPause");
	}

	@Override
	public void updata() {
		if(getActivity()!=null){
			initData(savedInstanceState);
		}
	}

	@Override
	public void xnNewMag() {}

	/**
	 * This is set when the object is built, so it exists before initOpration assigns it to the
	 * views.
	 */
	View.OnClickListener onClickListener = new PersonCenterClickListener(this);

	private int replyNum = 0;

	/**
	 * The camera result, the crop output and the upload all use the image directory plus this
	 * name, so all three must stay in step.
	 */
	String userIconName = "photo_user_icon.jpg";

	/**
	 * The avatar is loaded at the view's layout width and height, with the same default user
	 * drawable for both drawable arguments. The vip badge shows only when getVip() is exactly 1.
	 */
	final void initUserOp(User user) {
		// 不为空，加载过头像，直接显示。否则，显示默认头像
		if (user != null) {
			kjbPcenterTitleUserNameTv.setText(user.getUsername());
			ImageUtils.loadImage(context.getApplicationContext(), kjbPcenterTitleUserIconRiv,
					ImageUtils.toUri(UrlUtils.fullUrl(context.getApplicationContext(), user.getPicUrl(), "")),
					kjbPcenterTitleUserIconRiv.getLayoutParams().width, kjbPcenterTitleUserIconRiv.getLayoutParams().height,
					context.getResources().getDrawable(ResourceIds.DrawableIds.kjb_lib_user),
					context.getResources().getDrawable(ResourceIds.DrawableIds.kjb_lib_user), true, 180, 0, 0);

			if (user.getVip() == 1) {
				kjbPcenterTitleUserVipIv.setVisibility(View.VISIBLE);
			} else {
				kjbPcenterTitleUserVipIv.setVisibility(View.GONE);
			}
		} else {
			kjbPcenterTitleUserNameTv.setText(context.getString(ResourceIds.StringRes.kjb_lib_no_login));
			kjbPcenterTitleUserIconRiv.setImageURI(ImageUtils.resToUri(ResourceIds.DrawableIds.kjb_lib_user));
			kjbPcenterTitleUserVipIv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 打开选择图片方式的dialog
	 */
	final void openPicSelDialog() {
		// The dialog does not close on back, but it does close on a touch outside. Its two items,
		// in order, start the camera listener and the gallery listener.
		ActionSheetDialog dialog = new ActionSheetDialog(activity).create()
				.setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem(context.getString(ResourceIds.StringRes.kjb_lib_text_tale_picture),
						ActionSheetDialog.SheetItemColor.Blue, new PersonCenterTakePhotoListener(this))
				.addSheetItem(context.getString(ResourceIds.StringRes.kjb_lib_text_get_photo_by_xiangce),
						ActionSheetDialog.SheetItemColor.Blue, new PersonCenterGalleryListener(this));
		dialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 拍照选取
		case 0:
			// 设置文件保存路径
			if (resultCode == Activity.RESULT_OK) {
				// The camera result is not read from data. The photo is expected at the fixed
				// avatar file, which is then cropped to 200 by 200.
				File picture = new File(TimeUtils.getImageDir(context) + userIconName);
				startPhotoZoom(Uri.fromFile(picture), 200);
			}

			break;

		// 相册选取
		case 1:
			// 从相册返回的数据
			if (resultCode == Activity.RESULT_OK && (data != null) && (data.getData() != null)) {
				// 得到图片的全路径
				Uri uri = data.getData();
				startPhotoZoom(uri, 200);
			}
			break;

		// 取得裁剪后的图片
		case 2:
			if (resultCode == Activity.RESULT_OK) {

				// The crop step wrote its output to this same file. It is sent with a MIME type
				// taken from the file name and an id field holding the current sku id.
				File file = new File(TimeUtils.getImageDir(context) + userIconName);
				RequestBody mediaType = RequestBody.create(MediaType.parse(KjbCommonUtil.getMimeType(file.getName())), file);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", String.valueOf(SkuConfigHolder.currentSkuId(context)));
				Call<BaseModle<User>> call = ApiClient.getInstance().uploadUserIcon(map, mediaType);
				call.enqueue(new PersonCenterUploadCallback(this, context));
				// The queued call is registered with the base fragment. The response goes to
				// PersonCenterUploadCallback.
				addRetrofitCall(call);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int outputXY) {
		// A null URI shows a failure toast and starts no crop.
		if (uri == null) {
			Toast.makeText(context, context.getString(ResourceIds.StringRes.text_get_photo_fail), Toast.LENGTH_SHORT).show();
			return;
		}
		// The crop asks for a 1:1 ratio and an outputXY-square image. return-data is false, so the
		// image comes back only through EXTRA_OUTPUT. The directory is created before that path is
		// set. Request code 2 sends the result to the upload branch.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outputXY);
		intent.putExtra("outputY", outputXY);
		intent.putExtra("return-data", false);
		TimeUtils.ensureDir(TimeUtils.getImageDir(context));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(TimeUtils.getImageDir(context) + userIconName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, 2);
	}
	
	}
