/*
 * Builds a title bar whose parts are each created on demand and added as children of this
 * RelativeLayout: a left icon, a left image-over-text block, a right icon with a red dot, a right
 * image-over-text block, a right text and a centered title. The two-argument constructor reads
 * texts, colors, sizes, margins and drawables from XML attributes into fields, then initLayout
 * builds each part whose drawable or text was given. The public setters fill the same fields and
 * call the same init methods, and most of them do nothing once their part exists, so a part made
 * from XML is not built twice. Sizes passed to setters go through the static dp and sp helpers,
 * except in the seven-argument setLeftLayout, which takes raw pixels and color values.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.notice.R;
import com.evdanix.notice.callback.ClickCallbacks;
import com.evdanix.notice.utils.ViewClickUtils;

public class TitleView extends RelativeLayout{
	/**
	 * Stays 0 after the one-argument constructor; initAttrs replaces it with opaque white unless
	 * the attribute says otherwise.
	 */
	private int bgColor = 0;
	private String tvRightStr, tvRightBottomStr, tvMiddleStr, tvLeftBottomStr;
	private int tvRightSize, tvRightBottomSize, tvMiddleSize, tvLeftBottomSize;
	private int tvRightColor, tvRightBottomColor, tvMiddleColor, tvLeftBottomColor;
	private Drawable ivLeftImg, ivRightImg, ivLeftTopImg, ivRightTopImg;
	private int  ivLeftImgHeight,ivLeftImgWidth,ivRightImgWidth,ivRightImgHeight;
	private int ivLeftTopImgHeight,ivLeftTopImgWidth,ivRightTopImgHeight,ivRightTopImgWidth;
	/**
	 * llLeftMarginleft is both side margins of the left icon and the left margin of the left
	 * block, llRightMarginright is the right block's margin, and RightMarginright is the right
	 * text's margin.
	 */
	private int llRightMarginright,llLeftMarginleft,RightMarginright,LeftMarginleft;
	private LinearLayout leftLayout;
	private RelativeLayout rightLayout;
	/**
	 * initRightImg and initRightLayout both assign right_dian, so it holds the dot of whichever
	 * right part was built last, and setDianState reaches only that one.
	 */
	private ImageView ivLeft, ivRight, ivLeftTop, ivRightTop, right_dian;
	private TextView tvRight, tvRightBottom, tvMiddle, tvLeftBottom;
	private Context mContext;
	private int default_tv_color = 0xFFFFFFFF;
	private int default_bg_color = 0xFFFFFFFF;
	private int default_tv_Size;
	private int default_smalltv_Size;
	private int default_middletv_Size;
	private int default_margin;
	private int default_hight_width;

	public TitleView(Context context) {
		super(context);
		// This constructor skips attribute parsing. Text sizes and colors take the same defaults
		// as the XML path; the image sizes and margins stay 0, so icons get zero height.
		mContext=context;
		default_tv_Size = sp2px(mContext, 15);
		default_middletv_Size = sp2px(mContext, 18);
		default_smalltv_Size = sp2px(mContext, 12);
		tvLeftBottomColor = tvRightBottomColor = tvRightColor = tvMiddleColor = default_tv_color;
		tvLeftBottomSize = tvRightBottomSize = default_smalltv_Size;
		tvRightSize = default_tv_Size;
		tvMiddleSize = default_middletv_Size;
	}
	/**
	 * The defaults must be computed before initAttrs because they are the fallback for every
	 * missing attribute, and initLayout must come after initAttrs because it chooses which parts
	 * to build from the values read.
	 */
	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		default_tv_Size = sp2px(mContext, 15);
		default_middletv_Size = sp2px(mContext, 18);
		default_smalltv_Size = sp2px(mContext, 12);
		default_margin = dip2px(mContext, 15);
		default_hight_width = dip2px(mContext, 20);
		initAttrs(attrs);
		initLayout();
	}

	public TitleView setOnTitleViewClickListener(final TitleViewListener listener){
		return this;
	}


	private void initAttrs(AttributeSet attrs) {
		// Every size is read with getDimensionPixelOffset, which truncates to whole pixels. The
		// fallbacks are 15sp for the right text, 18sp for the title, 12sp for both bottom texts,
		// 20dp for each image side and 15dp for each margin.
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
				R.styleable.TitleView);
		bgColor = typedArray.getColor(
				R.styleable.TitleView_bgColor, default_bg_color);

		tvLeftBottomColor = typedArray.getColor(
				R.styleable.TitleView_tvLeftBottomColor, default_tv_color);
		tvRightBottomColor = typedArray.getColor(
				R.styleable.TitleView_tvRightBottomColor, default_tv_color);
		tvRightColor = typedArray.getColor(
				R.styleable.TitleView_tvRightColor, default_tv_color);
		tvMiddleColor = typedArray.getColor(
				R.styleable.TitleView_tvMiddleColor, default_tv_color);

		tvLeftBottomStr = typedArray.getString(R.styleable.TitleView_tvLeftBottomStr);
		tvRightBottomStr = typedArray.getString(R.styleable.TitleView_tvRightBottomStr);
		tvRightStr = typedArray.getString(R.styleable.TitleView_tvRightStr);
		tvMiddleStr = typedArray.getString(R.styleable.TitleView_tvMiddleStr);

		tvLeftBottomSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize,
				default_smalltv_Size);
		tvRightBottomSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize,
				default_smalltv_Size);
		tvRightSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize,
				default_tv_Size);
		tvMiddleSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize,
				default_middletv_Size);

		ivLeftTopImg = typedArray.getDrawable(R.styleable.TitleView_ivLeftTopImg);
		ivRightTopImg= typedArray.getDrawable(R.styleable.TitleView_ivRightTopImg);

		ivLeftImg = typedArray.getDrawable(R.styleable.TitleView_ivLeftImg);
		ivRightImg= typedArray.getDrawable(R.styleable.TitleView_ivRightImg);

		ivLeftTopImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight,
				default_hight_width);
		ivRightTopImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight,
				default_hight_width);
		ivLeftImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight,
				default_hight_width);
		ivRightImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight,
				default_hight_width);

		ivLeftTopImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth,
				default_hight_width);
		ivRightTopImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth,
				default_hight_width);
		ivLeftImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth,
				default_hight_width);
		ivRightImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth,
				default_hight_width);

		llLeftMarginleft = typedArray.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft,default_margin);
		llRightMarginright = typedArray.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright,default_margin);
		LeftMarginleft = typedArray.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft,default_margin);
		RightMarginright = typedArray.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright,default_margin);

		// Recycling hands the array back, so no attribute may be read from it after this line.
		typedArray.recycle();
	}
	private void initLayout(){
		// Parts are added in this order, so a later one draws above an earlier one where they
		// overlap, and the title comes after both sides. The left block is built only when its
		// text is non-empty, so a top image given without text is not shown.
		if (ivLeftImg!=null){
			initLeftImg(null);
		}
		if (!TextUtils.isEmpty(tvLeftBottomStr)){
			initLeftLayout(null);
		}
		if (ivRightImg!=null){
			initRightImg(null);
		}
		if (!TextUtils.isEmpty(tvRightBottomStr)){
			initRightLayout(null);
		}
		if (!TextUtils.isEmpty(tvRightStr)){
			initRightTv(null);
		}
		if (!TextUtils.isEmpty(tvMiddleStr)){
			initMiddleTv();
		}
		// The XML fallback is opaque white, so the background is set unless the attribute is given
		// as 0, fully transparent; then the view keeps whatever background it already has.
		if (bgColor!=0){
			this.setBackgroundColor(bgColor);
		}
		
	}
	private void initLeftImg(OnViewClickListener mOnViewsOnclickListener){
		// The icon sits in a full-height wrapper aligned left, and the click is bound to that
		// wrapper, so the tappable area spans the bar's height and includes the icon's margins on
		// both sides.
		RelativeLayout okwowLayout=new RelativeLayout(mContext);

		LayoutParams okLayLp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		okLayLp.addRule(ALIGN_PARENT_LEFT, TRUE);
		
		ivLeft=new ImageView(mContext);
		ivLeft.setImageDrawable(ivLeftImg);
		ivLeft.setScaleType(ScaleType.FIT_CENTER);

		int layoutWidth=LayoutParams.WRAP_CONTENT;
		// A size of 0 means the icon wraps its drawable; the two-argument setLeftImageView passes
		// 10 by 17 dp, which is 20 by 34 px at density 2.
		if (ivLeftImgWidth!=0){
			layoutWidth=ivLeftImgWidth;
		}
		int layoutHeight=LayoutParams.WRAP_CONTENT;
		if (ivLeftImgHeight!=0){
			layoutHeight=ivLeftImgHeight;
		}
		LayoutParams lefIvLp = new LayoutParams(layoutWidth,layoutHeight);
		lefIvLp.addRule(CENTER_VERTICAL);
		lefIvLp.setMargins(llLeftMarginleft, 0,llLeftMarginleft,0);

		this.addView(okwowLayout, okLayLp);
		okwowLayout.addView(ivLeft,lefIvLp);
		// The listener is called only when one was given; the parts built from XML pass null.
		ViewClickUtils.bindClick(okwowLayout, new ClickCallbacks.ClickCallback() {
			@Override
			public void onViewClick(View v) {
				if (mOnViewsOnclickListener!=null){
					mOnViewsOnclickListener.onViewClick(v);
				}
			}
		});
	}
	private void initLeftLayout(final OnViewClickListener mOnViewsOnclickListener){
		leftLayout=new LinearLayout(mContext);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		
		ivLeftTop=new ImageView(mContext);
		ivLeftTop.setImageDrawable(ivLeftTopImg);
		ivLeftTop.setScaleType(ScaleType.CENTER_CROP);
		
		tvLeftBottom=new TextView(mContext);
		tvLeftBottom.setText(tvLeftBottomStr);
		tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLeftBottomSize);
		tvLeftBottom.setTextColor(tvLeftBottomColor);
		int width=LayoutParams.WRAP_CONTENT;
		if (ivLeftTopImgWidth!=0){
			width=ivLeftTopImgWidth;
		}
		int hight=LayoutParams.WRAP_CONTENT;
		if (ivLeftTopImgHeight!=0){
			hight=ivLeftTopImgHeight;
		}
		android.widget.LinearLayout.LayoutParams imgLp =new android.widget.LinearLayout.LayoutParams(width,hight);
		// These 5 px gaps above and below the text are raw pixels, not dp, so the space between
		// image and text looks smaller on denser screens.
		imgLp.bottomMargin=5;
		imgLp.gravity=Gravity.CENTER_HORIZONTAL;
		leftLayout.addView(ivLeftTop, imgLp);

		android.widget.LinearLayout.LayoutParams tvLp =new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLp.gravity=Gravity.CENTER_HORIZONTAL;
		tvLp.topMargin=5;
		leftLayout.addView(tvLeftBottom, tvLp);

		LayoutParams layoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutLp.addRule(ALIGN_PARENT_LEFT, TRUE);
		layoutLp.addRule(CENTER_VERTICAL);
		// Only the left margin is set here, while the left icon gets the same margin on both
		// sides.
		layoutLp.setMargins(llLeftMarginleft, 0,0,0);
		leftLayout.setLayoutParams(layoutLp);

		this.addView(leftLayout);
		ViewClickUtils.bindClick(leftLayout, new ClickCallbacks.ClickCallback() {
			@Override
			public void onViewClick(View v) {
				if (mOnViewsOnclickListener!=null){
					mOnViewsOnclickListener.onViewClick(v);
				}
			}
		});
	}
	
	private void initRightImg(final OnViewClickListener mOnViewsOnclickListener){

		int layoutWidth=LayoutParams.WRAP_CONTENT;
		if (ivRightImgWidth!=0){
			layoutWidth=ivRightImgWidth;
		}

		RelativeLayout okwowLayout=new RelativeLayout(mContext);
		// The wrapper is 30dp wider than the icon, which leaves 15dp of tappable space on each
		// side of the centered icon; a 20dp icon at density 2 gives 40 + 60 = 100 px.
		LayoutParams okLayLp = new LayoutParams(
				layoutWidth+dip2px(mContext,30), LayoutParams.MATCH_PARENT);
		okLayLp.addRule(ALIGN_PARENT_RIGHT, TRUE);
		
		ivRight=new ImageView(mContext);
		ivRight.setImageDrawable(ivRightImg);
		ivRight.setScaleType(ScaleType.FIT_XY);

		int layoutHeight=LayoutParams.WRAP_CONTENT;
		if (ivRightImgHeight!=0){
			layoutHeight=ivRightImgHeight;
		}
		LayoutParams lefIvLp = new LayoutParams(layoutWidth,layoutHeight);
		lefIvLp.addRule(CENTER_IN_PARENT);
		okwowLayout.addView(ivRight,lefIvLp);
		
		this.addView(okwowLayout, okLayLp);
		
		// The 5dp dot is added to the bar itself rather than the wrapper, 10dp from the top and
		// 13.5dp from the right edge. It stays GONE until setDianState shows it.
		right_dian=new ImageView(mContext);
		right_dian.setScaleType(ScaleType.FIT_XY);
		right_dian.setImageResource(R.drawable.notice_red_title);
		LayoutParams right_dianLp = new LayoutParams(dip2px(mContext, 5),dip2px(mContext, 5));
		right_dianLp.addRule(ALIGN_PARENT_RIGHT);
		right_dianLp.setMargins(0, dip2px(mContext, 10), dip2px(mContext, 13.5f), 0);
		this.addView(right_dian, right_dianLp);
		right_dian.setVisibility(View.GONE);
		ViewClickUtils.bindClick(okwowLayout, new ClickCallbacks.ClickCallback() {
			@Override
			public void onViewClick(View v) {
				if (mOnViewsOnclickListener!=null){
					mOnViewsOnclickListener.onViewClick(v);
				}
			}
		});
	}
	
	private void initRightLayout(final OnViewClickListener mOnViewsOnclickListener){
		rightLayout=new RelativeLayout(mContext);
		ivRightTop=new ImageView(mContext);
		ivRightTop.setScaleType(ScaleType.CENTER_CROP);
		ivRightTop.setImageDrawable(ivRightTopImg);
		// RelativeLayout rules refer to siblings by id, so these ids let the text sit below the
		// image and let the dot align with the text's right edge.
		ivRightTop.setId(R.id.titleview_right_img);

		int width=LayoutParams.WRAP_CONTENT;
		if (ivRightTopImgWidth!=0){
			width=ivRightTopImgWidth;
		}
		int hight=LayoutParams.WRAP_CONTENT;
		if (ivRightTopImgHeight!=0){
			hight=ivRightTopImgHeight;
		}
		LayoutParams imgLp = new LayoutParams(width, hight);
		imgLp.addRule(CENTER_HORIZONTAL);
		imgLp.bottomMargin=5;
		rightLayout.addView(ivRightTop, imgLp);
		
		tvRightBottom=new TextView(mContext);
		tvRightBottom.setText(tvRightBottomStr);
		tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightBottomSize);
		tvRightBottom.setTextColor(tvRightBottomColor);
		LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLp.addRule(CENTER_HORIZONTAL);
		tvLp.addRule(BELOW, R.id.titleview_right_img);
		tvLp.topMargin=5;
		tvRightBottom.setId(R.id.titleview_right_tv);
		rightLayout.addView(tvRightBottom, tvLp);

		// Assigning this field replaces any dot that initRightImg made, though that earlier view
		// stays in the bar.
		right_dian=new ImageView(mContext);
		right_dian.setScaleType(ScaleType.CENTER_CROP);
		right_dian.setImageResource(R.drawable.notice_red_title);
		LayoutParams right_dianLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		right_dianLp.addRule(ALIGN_RIGHT, R.id.titleview_right_tv);
		rightLayout.addView(right_dian, right_dianLp);
		right_dian.setVisibility(View.GONE);
		
		LayoutParams layoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutLp.addRule(ALIGN_PARENT_RIGHT,TRUE);
		layoutLp.addRule(CENTER_VERTICAL);
		layoutLp.setMargins(0,0,llRightMarginright,0);
		rightLayout.setLayoutParams(layoutLp);

		this.addView(rightLayout);
		ViewClickUtils.bindClick(rightLayout, new ClickCallbacks.ClickCallback() {
			@Override
			public void onViewClick(View v) {
				if (mOnViewsOnclickListener!=null){
					mOnViewsOnclickListener.onViewClick(v);
				}
			}
		});
	}
	
	private void initRightTv(final OnViewClickListener mOnViewsOnclickListener){
		tvRight=new TextView(mContext);
		tvRight.setText(tvRightStr);
		tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightSize);
		tvRight.setTextColor(tvRightColor);
		LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLp.addRule(ALIGN_PARENT_RIGHT,TRUE);
		tvLp.addRule(CENTER_VERTICAL);
		// The text is vertically centered and aligned to the bar's right edge, offset only by
		// RightMarginright.
		tvLp.setMargins(0,0,RightMarginright,0);
		tvRight.setLayoutParams(tvLp);
		
		this.addView(tvRight);
		ViewClickUtils.bindTextClick(tvRight, new ClickCallbacks.ClickCallback() {
			@Override
			public void onViewClick(View v) {
				if (mOnViewsOnclickListener!=null){
					mOnViewsOnclickListener.onViewClick(v);
				}
			}
		});
	}

	private void initMiddleTv(){
		tvMiddle=new TextView(mContext);
		tvMiddle.setText(tvMiddleStr);
		tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
		tvMiddle.setTextColor(tvMiddleColor);
		//默认设置为12个字符
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(12);
		// The filter also applies to every later setText, including the update in the
		// three-argument setMiddleTv, so any title longer than 12 characters is cut.
		tvMiddle.setFilters(filters);
		LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centered in the whole bar, whatever the side parts hold.
		tvLp.addRule(CENTER_IN_PARENT);
		tvMiddle.setLayoutParams(tvLp);
		
		this.addView(tvMiddle);
	}


	/**
	 * Takes a color resource id, not a color value, and does not change the stored bgColor.
	 */
	public TitleView setBgColor(int color){
		this.setBackgroundColor(this.mContext.getResources().getColor(color));
		return this;
	}


	/**
	 * Width and height are in dp, so 24 by 24 at density 3 gives 72 px each. When the left icon
	 * already exists, only its drawable is swapped, and the sizes and listener are ignored.
	 */
	public TitleView setLeftImageView(int imgResourceId,int width,int hight,OnViewClickListener mOnViewsOnclickListener){

		if (ivLeft==null){
			ivLeftImgHeight=dip2px(mContext, hight);
			ivLeftImgWidth=dip2px(mContext, width);
			llLeftMarginleft=dip2px(mContext, 15);
			ivLeftImg = mContext.getResources().getDrawable(imgResourceId);
			initLeftImg(mOnViewsOnclickListener);
		}else{
			Drawable tempDrawable=mContext.getResources().getDrawable(imgResourceId);
			ivLeft.setImageDrawable(tempDrawable);
		}
		return this;
	}

	/**
	 * Does nothing once the left icon exists; otherwise it builds a 10 by 17 dp icon with a 15dp
	 * margin on each side.
	 */
	public TitleView setLeftImageView(int imgResourceId,OnViewClickListener mOnViewsOnclickListener){

		if (ivLeft==null){
			ivLeftImg = mContext.getResources().getDrawable(imgResourceId);
			ivLeftImgWidth=dip2px(mContext, 10);
			ivLeftImgHeight=dip2px(mContext, 17);
			llLeftMarginleft=dip2px(mContext, 15);
			initLeftImg(mOnViewsOnclickListener);
		}
		return this;
	}

	/**
	 * Every number is used as given: margin and image sizes in pixels, the color as a color value
	 * and the text size in pixels. No listener is attached, and nothing happens once the left
	 * block exists.
	 */
	public TitleView setLeftLayout(Drawable ivLeftTopImg,String tvLeftBottomStr,int llLeftMarginleft,int ivLeftTopWidth,
						 int ivLeftTopHeight,int tvLeftBottomColor,int tvLeftBottomSize) {
		if(leftLayout==null){
			this.ivLeftTopImg = ivLeftTopImg;
			this.ivLeftTopImgHeight = ivLeftTopHeight;
			this.ivLeftTopImgWidth = ivLeftTopWidth;
			this.llLeftMarginleft = llLeftMarginleft;
			this.tvLeftBottomStr=tvLeftBottomStr;
			this.tvLeftBottomColor=tvLeftBottomColor;
			this.tvLeftBottomSize=tvLeftBottomSize;
			initLeftLayout(null);
		}
		return this;
	}

	/**
	 * Reuses the sizes, margin, color and text size already stored; after the one-argument
	 * constructor the image sizes and margin are 0, so the image wraps its drawable and the block
	 * has no margin.
	 */
	public TitleView setLeftLayout(Drawable ivLeftTopImg,String tvLeftBottomStr,OnViewClickListener mOnViewsOnclickListener){
		if(leftLayout==null){
			this.ivLeftTopImg = ivLeftTopImg;
			this.tvLeftBottomStr=tvLeftBottomStr;
			initLeftLayout(mOnViewsOnclickListener);
		}
		return this;
	}

	/**
	 * tvColor is a color resource id and the size is fixed at 18sp; the call is ignored once the
	 * title exists.
	 */
	public TitleView setMiddleTv(String tvMiddleStr,int tvColor){
		if (tvMiddle==null){
			this.tvMiddleStr = tvMiddleStr;
			this.tvMiddleColor = this.mContext.getResources().getColor(tvColor);
			this.tvMiddleSize=sp2px(mContext, 18);
			initMiddleTv();
		}
		return this;
	}
	/**
	 * Always stores the new values, so it creates the title or updates an existing one; tvSizeSp
	 * is in sp, so 16sp at scaledDensity 2 gives 32 px.
	 */
	public TitleView setMiddleTv(String tvMiddleStr,int tvSizeSp,@ColorRes int tvColor){
		this.tvMiddleStr = tvMiddleStr;
		this.tvMiddleColor = ContextCompat.getColor(mContext,tvColor);
		this.tvMiddleSize=sp2px(mContext, tvSizeSp);
		if(tvMiddle==null){
			initMiddleTv();
		}else{
			tvMiddle.setText(tvMiddleStr);
			tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
			tvMiddle.setTextColor(tvMiddleColor);
		}
		return this;
	}

	/**
	 * 默认字体大小
	 * @param tvMiddleStr
	 * @return
	 */
	public TitleView setMiddleTv(String tvMiddleStr){
		// Uses the stored color and size, taken from XML or, with the one-argument constructor,
		// white and 18sp.
		if (tvMiddle==null){
			this.tvMiddleStr = tvMiddleStr;
			initMiddleTv();
		}
		return this;
	}

	/**
	 * 设置标题右边文字
	 * @param tvRightStr
	 * @param tvRightColor
	 * @param tvRightSize
	 * @param rightMarginright
	 * @param mOnViewsOnclickListener
	 * @return
	 */
	public TitleView setRightTv(String tvRightStr,int tvRightColor,
								  int tvRightSize,int rightMarginright,OnViewClickListener mOnViewsOnclickListener) {
		// The color is a resource id, the size is in sp and the margin is in dp; size 14 and
		// margin 10 at density 2 give 28 px text placed 20 px from the right edge.
		if(tvRight==null){
			this.tvRightStr = tvRightStr;
			this.tvRightColor = ContextCompat.getColor(mContext,tvRightColor);
			this.tvRightSize=sp2px(mContext, tvRightSize);
			this.RightMarginright= dip2px(mContext, rightMarginright);
			initRightTv(mOnViewsOnclickListener);
		}
		return this;
	}

	/**
	 * 设置标题右边文字（默认字体颜色，大小等）
	 * @param tvRightStr
	 * @param mOnViewsOnclickListener
	 * @return
	 */
	public TitleView setRightTv(String tvRightStr,OnViewClickListener mOnViewsOnclickListener) {
		// Reuses the stored color, size and margin, and the margin is 0 after the one-argument
		// constructor. The call is ignored once the right text exists.
		if(tvRight==null){
			this.tvRightStr = tvRightStr;
			initRightTv(mOnViewsOnclickListener);
		}
		return this;
	}

	public TitleView setRightImageView(int imgResourceId,int width,int hight,OnViewClickListener mOnViewsOnclickListener){
		// Width and height are in dp. On an existing icon only the drawable changes, and the
		// stored sizes keep their old values.
		if (ivRight==null){
			ivRightImgHeight=dip2px(mContext, hight);
			ivRightImgWidth=dip2px(mContext, width);
			ivRightImg = mContext.getResources().getDrawable(imgResourceId);

			initRightImg(mOnViewsOnclickListener);
		}else{
			ivRightImg = mContext.getResources().getDrawable(imgResourceId);
			ivRight.setImageDrawable(ivRightImg);
		}
		return this;
	}

	public TitleView setRightImageView(int imgResourceId,OnViewClickListener mOnViewsOnclickListener){

		// Uses the stored width and height. A width or height of 0, as after the one-argument
		// constructor, means the icon wraps its drawable in that direction.
		if (ivRight==null){
			ivRightImg = mContext.getResources().getDrawable(imgResourceId);
			initRightImg(mOnViewsOnclickListener);
		}else{
			ivRightImg = mContext.getResources().getDrawable(imgResourceId);
			ivRight.setImageDrawable(ivRightImg);
		}
		return this;
	}

	private TitleView setRightLayout(Drawable ivRightTopImg,String tvRightBottomStr,int llRightMarginright,int ivRightWidth,
									 int ivRightHeight,int tvRightBottomColor,int tvRightBottomSize){

		// Like the seven-argument setLeftLayout, this takes raw pixels and a color value and binds
		// no listener; nothing happens once the right block exists.
		if(rightLayout==null){
			this.ivRightTopImg = ivRightTopImg;
			this.ivRightTopImgHeight = ivRightHeight;
			this.ivRightTopImgWidth = ivRightWidth;
			this.llRightMarginright = llRightMarginright;
			this.tvRightBottomStr=tvRightBottomStr;
			this.tvRightBottomColor=tvRightBottomColor;
			this.tvRightBottomSize=tvRightBottomSize;
			initRightLayout(null);
		}
		return this;
	}

	private TitleView setRightLayout(Drawable ivRightTopImg,String tvRightBottomStr,OnViewClickListener mOnViewsOnclickListener){

		// Reuses the stored sizes and margin, as the three-argument setLeftLayout does.
		if(rightLayout==null){
			this.ivRightTopImg = ivRightTopImg;
			this.tvRightBottomStr=tvRightBottomStr;
			initRightLayout(mOnViewsOnclickListener);
		}
		return this;
	}

	/**
	 * 设置红点
	 * @param ivStatus
	 * @return
	 */
	public TitleView setDianState(int ivStatus){
		// ivStatus is a View visibility constant such as View.VISIBLE or View.GONE. Nothing
		// happens when no right part has made a dot.
		if (right_dian!=null){
			right_dian.setVisibility(ivStatus);
		}
		return this;
	}

	/**
	 * dp转px
	 * @param context
	 * @param dpVal
	 * @return
	 */
	public static int dip2px(Context context,float dpVal) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 5dp at density
		// 1.5 is 7.5, plus 0.5 gives 8 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpVal * scale + 0.5f);
	}

	/**
	 * Value of px by dp.
	 */
	public static int px2dip(Context context,float pxVal) {
		// Reverses dip2px with the same rounding: 46 px at density 3 is about 15.33, which becomes
		// 15 dp.
		final float scale = context.getResources().getDisplayMetrics().density;

		return (int) (pxVal / scale + 0.5f);
	}
	/**  
	 * Value of sp by px. 
	 */
	public static int sp2px(Context context, float pxVal) {
		// The input is in sp despite the parameter name, and scaledDensity includes the user's
		// font scale; 18sp at scaledDensity 2 gives 36.5, which is cast to 36 px.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxVal * scale + 0.5f);
	}

	/** 
	 * 获取右边图片 
	 * @return
	 */
	public ImageView getRightImg() {
		// Null until a right icon is built from XML or by setRightImageView.
		return ivRight;
	}
	
	/** 
	 * 設置右邊文字内容 
	 * @param tvRightStr
	 */
	public void setRightTvStr(String tvRightStr) {
		// Requires the right text to exist, from XML or setRightTv. The field is updated as well,
		// so getRightTvStr returns the new text.
		this.tvRightStr=tvRightStr;
		this.tvRight.setText(tvRightStr);
	}
	
	/** 
	 * 获取右边文字内容 
	 * @return tvRightStr 
	 */
	public String getRightTvStr() {
		// Null when no right text was given from XML or setRightTv.
		return tvRightStr;
	}
	
	/** 
	 * 设置右边图片的可见状态 
	 * @param state
	 */
	public void setRightImgStatus(int state) {
		// Requires the right icon to exist. Only the icon changes, not its wrapper or the red dot.
		ivRight.setVisibility(state);
	}
	
	/** 
	 * 設置右邊文字颜色 
	 * @param color
	 */
	public void setTvRightColor(int color) {
		// Takes a color value, not a resource id, and leaves the stored tvRightColor as it was;
		// requires the right text to exist.
		tvRight.setTextColor(color);
	}


	public static class TitleViewListener{

	}

	/**
	 * Receives the tapped view: the icon's wrapper, an image-over-text block or the right text.
	 */
	public interface OnViewClickListener{
		void onViewClick(View v);
	}

}
