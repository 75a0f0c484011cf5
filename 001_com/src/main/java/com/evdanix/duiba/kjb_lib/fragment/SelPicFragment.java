/*
 * Lets the user attach up to MAX_PIC_NUM pictures from the camera or the gallery and shows them in
 * a grid. Each picture becomes an entry in sendPicEntitys holding the original path and the path
 * of a downsampled copy saved through FileUtil. An entry with an empty picture path acts as the
 * add button and stays last until the limit is reached. After each change, formatPicNum updates
 * the remaining-count text and the listener, and picGvOpration redraws the grid from the same
 * list.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.utils.BitmapUtil;
import com.evdanix.duiba.kjb_lib.utils.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.utils.FileUtil;
import com.evdanix.duiba.kjb_lib.entity.SendPicEntity;
import com.evdanix.duiba.kjb_lib.view.IconTextView;
import com.evdanix.duiba.kjb_lib.view.dialog.PicSelDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelPicFragment extends BaseFragment{
	View view;

	/**
	 * Pictures in display order, then the add-button entry while fewer than MAX_PIC_NUM pictures
	 * are held; the adapter reads this list directly.
	 */
	ArrayList<SendPicEntity> sendPicEntitys=new ArrayList<SendPicEntity>();
	private GridView gridview;
	private SendPicAdapter sendPicAdapter;
	/** 照相获取图片 */
	public static final int TAKE_PICTURE = 0;
	/** 从相册中选择图片 */
	public static final int RESULT_LOAD_IMAGE = 1;
	/** 裁剪图片 */
	public static final int CUT_PHOTO_REQUEST_CODE = 2;
	/**
	 * Counter used to name camera files photo1.jpg, photo2.jpg and so on; both ClickCameraBt and
	 * startPhotoZoom raise it.
	 */
	private int picNum=0;
	private TextView sendNewsPhotoGvLlTv;
	private OnSelPicChangeListener selPicListner;



	public final int MAX_PIC_NUM = 3;
	public final int  MAX_PIC_WIDTH = 88;
	public final int  MAX_PIC_HEIGHT = 125;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initReusel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.kjb_lib_fragment_sel_pic, container, false);
		// initView must run first, because adding the add-button entry writes to the count text
		// and the grid.
		initView();
		initOparation();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// -1 is Activity.RESULT_OK. The file name is rebuilt from picNum as ClickCameraBt left
			// it, so picNum must not change between launching the camera and this result.
			if (resultCode == -1&&sendPicEntitys.size()<=3) {
				String picName="photo"+picNum;
				String fileName= new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
				String path= FileUtil.getPicDir(context)+picName+".jpg";
				File f=new File(path);
				if (!f.exists()) {//判断文件存不存在
					showToast(context.getString(R.string.kjb_lib_paizhao_exception));
					return;
				}
				// The camera file stays the original; a bitmap sampled for a 180 by 250 target is
				// saved under a time-stamped name and used for display.
				Bitmap bitmap =BitmapUtil.decodeSampledBitmap(path, 180, 250);
				if (bitmap==null) {//判断bitmap生成的位图是不是null
					showToast(context.getString(R.string.kjb_lib_paizhao_exception));
					return;
				}
				FileUtil.saveBitmap(context, bitmap,fileName+".jpg");
				if (bitmap!=null&&!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				// Inserting at size()-1 puts the new picture just before the add-button entry, so
				// that entry stays last.
				sendPicEntitys.add(sendPicEntitys.size()-1,new SendPicEntity(path, FileUtil.getPicDir(context)+fileName+".jpg", 0));
				formatPicNum();
				picGvOpration();
			}
			break;
		case RESULT_LOAD_IMAGE:
			// Gallery results go to startPhotoZoom, which does the same decode, save and insert as
			// the camera case.
			if (resultCode == -1&&data!=null&&data.getData()!=null&&sendPicEntitys.size()<=3) {  
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					startPhotoZoom(selectedImage);
				} 
			}
			break;
		default:
			break;
		}
	}
	
	
	
	


	private void initReusel() {
	}

	private void initView() {
		sendNewsPhotoGvLlTv=(TextView) view.findViewById(R.id.send_news_photo_gv_ll_tv);
		gridview=(GridView) view.findViewById(R.id.noScrollgridview);
	}
	
	private void initOparation() {
		initPhtotoBt();
		
	}
	
	/**
	 * 点击图片添加按钮
	 */
	final void clickAddPicBt() {
		//小板凳/添加图片
		AppInfoUtils.hideSoftInput(activity);
		openPicSelDialog();
	}

	/**
	 * 格式化图片的数量信息，这里需要做一下处理，如果最后一个是加号，则需要去掉一个
	 */
	final void formatPicNum() {
		// With three pictures plus the add entry the size is 4, so the add entry is dropped and
		// the grid stops offering to add. The list must not be empty here; initPhtotoBt adds the
		// add entry before the first call.
		if((sendPicEntitys.size()-1)==MAX_PIC_NUM){
			sendPicEntitys.remove(sendPicEntitys.size()-1);
		}
		int showNum=0;
		// Example: two pictures plus the add entry give size 3 with an empty last path, so showNum
		// is 2 and 1 is reported left; with three pictures the last entry has a path, so showNum
		// is 3 and 0 are left.
		if(TextUtils.isEmpty(sendPicEntitys.get(sendPicEntitys.size()-1).getPicPath())) {
			// 没图片 就是加号
			showNum=sendPicEntitys.size()-1;
		}else{
			showNum=sendPicEntitys.size();
		}
		sendNewsPhotoGvLlTv.setText(context.getString(R.string.kjb_lib_text_send_pic_alert_num)+(MAX_PIC_NUM-showNum)+context.getString(R.string.kjb_lib_text_send_pic_alert_num_sub));
		// The listener gets false and null when no picture is held, otherwise the original paths.
		if(selPicListner!=null){
			if(showNum==0) {
				// 没图片
				selPicListner.onSelPicChange(false, null);
			}else{
				// 有图片
				selPicListner.onSelPicChange(true, getPicFilePaths());
			}
		}
	}
	
	/**
	 * 设置gridview的数据并刷新
	 */
	private void picGvOpration(){
		if(sendPicEntitys!=null){
			// The first call creates and attaches the adapter; later calls only ask it to redraw,
			// since it already reads sendPicEntitys.
			if(sendPicAdapter==null){ 
				sendPicAdapter= new SendPicAdapter(context);
				gridview.setAdapter(sendPicAdapter);
			}else{
				sendPicAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 初始化拍照按钮
	 */
	public void initPhtotoBt(){
		// Appends the empty-path entry that the adapter draws as the add icon; setPicFilePaths
		// also ends here after a reset.
		sendPicEntitys.add(sendPicEntitys.size(),new SendPicEntity("","",R.drawable.kjb_lib_kjb_add_photo));
		formatPicNum();
		picGvOpration();
		gridview.setOnItemClickListener(new GridItemClickListener(this));
		AppInfoUtils.hideSoftInput(activity);
	}
	
	/**
	 * 打开照片选择对话框
	 */
	private void openPicSelDialog(){
		new PicSelDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem(context.getString(R.string.kjb_lib_text_tale_picture),PicSelDialog.DialogColor.Blue, new CameraClickListener(this))
				.addSheetItem(context.getString(R.string.kjb_lib_text_get_photo_by_xiangce), PicSelDialog.DialogColor.Blue, new GalleryClickListener(this)).show();
	}
	
	/**
	 * 点击从相册中添加图片按钮
	 */
	public void ClickPicsBt() {
		// 从手机选择图片
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, RESULT_LOAD_IMAGE);
	}
	
	/**
	 * 点击拍照按钮
	 */
	public void ClickCameraBt() {
		// picNum is raised before naming so each shot gets a new file; the directory is created
		// first so the camera can write into it.
		picNum++;
		String picName="photo"+picNum;
		FileUtil.createDir(FileUtil.getPicDir(context));
		File file = new File(FileUtil.getPicDir(context)+picName+".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, TAKE_PICTURE);
	}
	
	

	/**
	 * 对图片进行处理
	 */
	private void startPhotoZoom(Uri uri) {
		// The insert index below is size()-1, which would be negative on an empty list.
		if (sendPicEntitys.size()<=0) {
			return;
		}
		if (uri==null) {
			return;
		}
		picNum++;
		String bitmapPath=getPath(uri);
		String fileName= new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
		Bitmap bitmap =BitmapUtil.decodeSampledBitmap(bitmapPath, 180, 250);
		if (bitmap==null) {
			showToast(context.getString(R.string.kjb_lib_paizhao_exception));
			return ;
		}
		FileUtil.saveBitmap(context, bitmap,fileName+".jpg");
		if (bitmap!=null&&!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		sendPicEntitys.add(sendPicEntitys.size()-1,new SendPicEntity(bitmapPath, FileUtil.getPicDir(context)+fileName+".jpg", 0));
		formatPicNum();
		picGvOpration();
	}
	/**
	 * 图片格式比较多，所以需要处理一下得到真实的路径
	 */
	public String getPath(Uri uri) {   
		String resultPath;
		String uriStr = uri.toString();
		if (uriStr.contains("file://")) {
			resultPath = uriStr.substring(7) ;
		} else {
			String[] proj = {MediaStore.Images.Media.DATA};   
			Cursor cursor = activity.managedQuery(uri, proj, null, null, null);  
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			cursor.moveToFirst();
			resultPath = cursor.getString(column_index);
		}
		return resultPath;
	}
	
	public class SendPicAdapter extends BaseAdapter {
		private LayoutInflater inflater; 
		public SendPicAdapter(Context context){  
			inflater=LayoutInflater.from(context); 
		}  
		@Override
		public int getCount() { 
			return sendPicEntitys.size();
		} 
		@Override
		public Object getItem(int position) {
			return sendPicEntitys.get(position);
		} 
		@Override
		public long getItemId(int position) {  
			return position; 
		} 

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 
			// A new row is inflated for every position; convertView is not reused.
			convertView=inflater.inflate(R.layout.kjb_lib_item_published_grida, null);
			SimpleDraweeView iv=(SimpleDraweeView) convertView.findViewById(R.id.item_grida_image);
			IconTextView close=(IconTextView) convertView.findViewById(R.id.item_grida_bt);
			SendPicEntity picEntity=sendPicEntitys.get(position);
			// An empty picture path marks the add entry: its delete button is hidden and its
			// drawable resource is shown. Real pictures show the downsampled copy, sized to the
			// image view's layout size.
			if (TextUtils.isEmpty(picEntity.getPicPath())) {
				close.setVisibility(View.GONE);
				DrawableUriUtil.setImage(context,iv,DrawableUriUtil.resIdToUri(picEntity.getIconResId()),0,0,null,null,false,0,0,0,com.facebook.drawee.d.t.b_2.a);
			}else{
				close.setVisibility(View.VISIBLE);
				DrawableUriUtil.setImage(context,iv,DrawableUriUtil.fileToUri(picEntity.getPicCatePath()),iv.getLayoutParams().width,iv.getLayoutParams().height,null,null,false,0,0,0,com.facebook.drawee.d.t.b_2.g_3);
			}
			// The delete listener gets this adapter and the row position, so the position must
			// still match sendPicEntitys when it fires.
			close.setOnClickListener(new DeletePicClickListener(this, position));
			return convertView; 
		} 
	}

	public interface OnSelPicChangeListener{
		public void onSelPicChange(boolean hasPic,ArrayList<String> selPicPaths);
	}

	public void setSelPicListner(OnSelPicChangeListener selPicListner) {
		this.selPicListner = selPicListner;
	}

	/**
	 * Returns only original paths in list order, skipping the add entry; the result is an empty
	 * list when no picture is held.
	 */
	public ArrayList<String> getPicFilePaths() {
		ArrayList<String> filePaths=new ArrayList<String>();
		for(SendPicEntity picEntity : sendPicEntitys){
			String path=picEntity.getPicPath();
			if (TextUtils.isEmpty(path)) {
				continue;
			}
			filePaths.add(path);
		}
		return filePaths;
	}

	/**
	 * 设置图片路径
	 */
	public void setPicFilePaths(List<String> picFilePaths) {
		// Replaces the whole selection. Each copy is named by time plus list index, which keeps
		// names distinct within one second. initPhtotoBt then appends the add entry and refreshes.
		sendPicEntitys.clear();
		if(picFilePaths!=null && picFilePaths.size()>0){
			for(String filePath : picFilePaths){
				String fileName= new SimpleDateFormat("yyyyMMddhhmmss").format(new Date())+"_"+sendPicEntitys.size();
				Bitmap bitmap =BitmapUtil.decodeSampledBitmap(filePath, 180, 250);
				FileUtil.saveBitmap(context, bitmap,fileName+".jpg");
				if (bitmap!=null&&!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				sendPicEntitys.add(new SendPicEntity(filePath, FileUtil.getPicDir(context)+fileName+".jpg", 0));
			}
		}
		initPhtotoBt();
	}
}
