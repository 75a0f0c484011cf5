/*
 * A ListView whose header holds an avatar, a user name, a topic count and a wide background image,
 * which stretches while the user drags down from the top. initMetrics reads only the background
 * drawable's size, then initHeaderView scales it to screen width and adds the header. Setting
 * headerReady then turns on the stretch handling in onTouchEvent. On touch down the current image
 * matrix and start point are saved, each move rescales from them, and release sends a message to
 * the handler.
 */
package com.evdanix.duiba.kjb_lib.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.api.ImageUrlBuilder;
import com.evdanix.duiba.kjb_lib.activity.BaseActivity;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.utils.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.duiba.kjb_lib.view.dialog.PicSelDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 讨论列表 头部布局view
 *
 *
 */
@NBSInstrumented
public class ImgListView extends ListView{
	Context context;
	private AttributeSet attrs;
	private View headerView;//头部布局view
	SimpleDraweeView topImageView;//顶部的imageView
	BaseActivity activity;

	private TextView userNameTv;
	private SimpleDraweeView headerImageView;
	private IconTextView backIconTv;
	private TextView topicNumTv;
	private boolean headerReady=false;
	private int bgResId;//图片位图资源id

	private int screenWidth;
	/**
	 * Value of touchState while a one-finger stretch is active; 0 means no stretch.
	 */
	private final int mode=1;
	float imageHeight;
	float imageWidth;
    BitmapFactory.Options decodeOptions;
    /**
     * Last downward drag distance applied to the header image.
     */
    float dragOffset=0;
    User user;
    boolean touchDisabled=false;
    /**
     * 自定义
     */
    Matrix matrix=new Matrix();
	/**
	 * 保存剪切前matrix
	 */
	Matrix savedMatrix=new Matrix();
	/**
	 * 临时的矩阵
	 */
	Matrix tempMatrix=new Matrix();
	/**
	 * 0:无 1:非双指
	 */
	private int touchState=0;
	/**
	 * 开始的按下点
	 */
	private PointF startPoint=new PointF();

	public ImgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		// The context is cast to BaseActivity, so creating this view with any other context throws
		// here.
		this.activity=(BaseActivity)this.context;
		this.attrs=attrs;
		initMetrics();
	}

	public ImgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		this.activity=(BaseActivity)this.context;
		this.attrs=attrs;
		initMetrics();
	}

	public ImgListView(Context context) {
		super(context);
		this.context=context;
		this.activity=(BaseActivity)this.context;
		initMetrics();
	}
	boolean firstLoad=true;

	public void setUserTopicNum(int topicNum){
		// The count is placed between two string resources.
		topicNumTv.setText(context.getString(R.string.kjb_lib_text_gong)+topicNum+context.getString(R.string.kjb_lib_text_num_topic));
	}
	public void setUser(User user){
		this.user=user;
		if(user!=null){
			// A user without a registration date clears firstLoad.
			if (user.getRegistDate() == null) {
				firstLoad=false;
			}
			userNameTv.setVisibility(View.VISIBLE);
			String picUrl = user.getPicUrl();
			if (!TextUtils.isEmpty(picUrl)) {
				// The avatar is loaded only when the user has a picture URL, built through
				// ImageUrlBuilder and sized to the avatar view's layout size.
				DrawableUriUtil.setImage(context,headerImageView,
						DrawableUriUtil.urlToUri(ImageUrlBuilder.buildUrl(context,picUrl,"")),
						headerImageView.getLayoutParams().width,
						headerImageView.getLayoutParams().height,
						context.getResources().getDrawable(R.drawable.kjb_lib_user),
						context.getResources().getDrawable(R.drawable.kjb_lib_user),
						true,180,0,0);
			}

			userNameTv.setText(user.getUsername());
			headerImageView.setOnClickListener(onClickListener);

		}else{
			// Without a user, the default avatar and the not-logged-in text are shown; the avatar
			// stays clickable in both cases.
			headerImageView.setImageURI(DrawableUriUtil.resIdToUri(R.drawable.kjb_lib_user));
			userNameTv.setText(context.getString(R.string.kjb_lib_no_login));
			headerImageView.setOnClickListener(onClickListener);
		}
	}


	Handler handler=new HeaderHandler(this);
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	private void initMetrics(){
		DisplayMetrics dm=new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm); 
		screenWidth=dm.widthPixels;
		bgResId=R.drawable.kjb_lib_pcenter_user_icon_bg;
		// bgResId is a fixed non-zero resource, so the header is built on the first call.
		if(decodeOptions==null&&bgResId!=0){
			decodeOptions=new BitmapFactory.Options();
			//不去真的解析图片，只是获取图片的头部信息，包含宽高等
			decodeOptions.inJustDecodeBounds=true;
			NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), bgResId,decodeOptions);
			int W=decodeOptions.outWidth;
			int H=decodeOptions.outHeight;
			initHeaderView();
		}
	}
	

	private OnClickListener onClickListener=new HeaderClickListener(this);

	/**
	 * 初始化头部布局
	 */
	private void initHeaderView(){
		headerView=LayoutInflater.from(context).inflate(R.layout.kjb_lib_imglistview_top_img, null);
		topImageView=(SimpleDraweeView)headerView.findViewById(R.id.imageView);
		headerImageView=(SimpleDraweeView)headerView.findViewById(R.id.imglistview_headerimg_riv);
		userNameTv=(TextView)headerView.findViewById(R.id.imglistview_user_name_tv);
		backIconTv=(IconTextView)headerView.findViewById(R.id.imgListView_back_itv);
		if (AppInfoUtils.hasCustomTextColor(context)) {
			int colorInt=  AppInfoUtils.getCustomTextColor(context);
			// A custom color of 0 falls back to opaque grey 0xff666666.
			if (colorInt==0) {
				colorInt=0xff666666;
			}
			userNameTv.setTextColor(colorInt);
		}
		backIconTv.setOnClickListener(onClickListener);
		topicNumTv=(TextView)headerView.findViewById(R.id.imgListView_tpoicnum_tv);
		// Example: a screen 1080 pixels wide and a 540 by 300 drawable give scale 2, so the image
		// shows at 1080 by 600. imageHeight is then 600, the base for every later stretch.
		float scale=(float)screenWidth/decodeOptions.outWidth;
		matrix.postScale(scale,scale,0,0);
		topImageView.setImageMatrix(matrix);
		
		// tempMatrix keeps a copy of the initial scale.
		tempMatrix.set(matrix);
		
		imageHeight=decodeOptions.outHeight*scale;//图片缩放后的高度
		imageWidth=decodeOptions.outWidth*scale;//图片缩放后的宽度
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)imageWidth,(int)imageHeight);
        topImageView.setLayoutParams(params);
		this.addHeaderView(headerView);
		// Touch handling stays default until this point.
		headerReady=true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!headerReady) {
			return super.onTouchEvent(event);
		}
        switch (event.getAction()&MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP:
            	// Release hands off to the handler, then falls through so touchState resets as it
            	// does for a lifted second finger.
            	handler.sendEmptyMessage(0);
            case MotionEvent.ACTION_POINTER_UP:
	               touchState=0;
                	break;
            case MotionEvent.ACTION_DOWN:
                if (touchDisabled) {
					return super.onTouchEvent(event);
				}
	               int[]location =new int[2];
	               topImageView.getLocationInWindow(location);
	               // If the header image has scrolled partly above the window, no stretch starts
	               // and touchState stays 0.
	               if (location[1]<0) {//顶部最小值0
					break;
				}
	              touchState=mode;//非双指滑动，更新为1
	              savedMatrix.set(topImageView.getImageMatrix());//把图片当前的状态保存
	              startPoint.set(event.getX(), event.getY());//保存开始手指的位置
	               break;
            case MotionEvent.ACTION_MOVE:
                if (touchState==mode) {
                    float offsetX=event.getX()-startPoint.x;
                    float offsetY=event.getY()-startPoint.y;
                    // Half the drag distance is added to the height: with imageHeight 600 and a
                    // 200-pixel drag, newScale is 700/600, about 1.17.
                    float newScale=(imageHeight+(offsetY/2))/imageHeight;
                    // Past 1.5 times the height, that is a drag over 600 pixels in the example,
                    // nothing is applied and the last size stays.
                    if((imageHeight+(offsetY/2))>imageHeight*1.5){
                        //直接锁死 设置越顶部
                    }else{
                    	// Each move starts again from the matrix saved on touch down, so scales do
                    	// not compound; only downward drags resize, scaling around the top centre.
                    	matrix.set(savedMatrix);
                        if (offsetY>0) {
                        	dragOffset=offsetY;
                        	RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(imageWidth*newScale), (int)(imageHeight*newScale));
    						topImageView.setLayoutParams(params);
    						matrix.postScale(newScale,newScale,imageWidth/2,0);
    						topImageView.setImageMatrix(matrix);
						}
                    }

                }
                break;
        }
		// The event is always passed on, so the list still scrolls.
		return super.onTouchEvent(event);
	}
	
	/**
	 * 弹出拍照或相册选择对话框
	 */
	final void showPicSelDialog() {
		// Both sheet item listeners are built with this view.
		new PicSelDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem(context.getString(R.string.kjb_lib_text_tale_picture),
						PicSelDialog.DialogColor.Blue, new CameraClickListener(this))
				.addSheetItem(context.getString(R.string.kjb_lib_text_get_photo_by_xiangce), PicSelDialog.DialogColor.Blue,
						new GalleryClickListener(this)).show();
	}
}
