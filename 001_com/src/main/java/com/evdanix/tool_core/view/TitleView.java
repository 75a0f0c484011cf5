/*
 * Builds a title bar as a RelativeLayout whose child views are made on demand: a left icon, a left
 * icon-over-text column, a centered title, a right icon with a small dot, a right icon-over-text
 * column, and a right text label. Each section's appearance lives in fields that are filled either
 * by the XML constructor through initAttrs or by a public set* method, which then calls the
 * matching private init* builder. When inflated from XML, initLayout builds only the sections
 * whose image or text is present. Each builder adds its views to this layout and forwards taps to
 * a TitleClickCallback when one was given. Most set* methods build a section once and return this
 * so calls can be chained.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class TitleView extends RelativeLayout {
    private Context mContext;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    private ImageView ivLeftTop;
    private ImageView ivRightTop;
    private TextView tvRightBottom;
    private TextView tvLeftBottom;
    private TextView tvRight;
    private TextView tvMiddle;
    private ImageView ivLeft;
    private ImageView ivRight;

    /**
     * A value of 0 means no background; initLayout skips setBackgroundColor in that case.
     */
    private int bgColor = 0;
    private int tvLeftBottomColor;
    private int tvRightBottomColor;
    private int tvRightColor;
    private int tvMiddleColor;
    private String tvLeftBottomStr;
    private String tvRightBottomStr;
    private String tvRightStr;
    private String tvMiddleStr;
    /**
     * Text sizes are held in pixels and applied with COMPLEX_UNIT_PX, so setters convert sp to px
     * before storing.
     */
    private int tvLeftBottomSize;
    private int tvRightBottomSize;
    private int tvRightSize;
    private int tvMiddleSize;

    private Drawable ivLeftTopImg;
    private Drawable ivRightTopImg;
    private Drawable ivLeftImg;
    private Drawable ivRightImg;
    /**
     * Shared by initRightImg and initRightLayout; whichever runs last owns this reference, and
     * setDianState changes only that dot.
     */
    private ImageView right_dian;
    /**
     * Image sizes in pixels; a size of 0, as the code-only constructor leaves them, becomes
     * WRAP_CONTENT when the section is built.
     */
    private int ivLeftTopImgHeight;
    private int ivRightTopImgHeight;
    private int ivLeftImgHeight;
    private int ivRightImgHeight;
    private int ivLeftTopImgWidth;
    private int ivRightTopImgWidth;
    private int ivLeftImgWidth;
    private int ivRightImgWidth;
    /**
     * Margins in pixels; llLeftMarginleft is applied on both sides of the left icon but only on
     * the left of the left column.
     */
    private int llLeftMarginleft;
    private int llRightMarginright;
    private int LeftMarginleft;
    private int RightMarginright;

    //default
    private int default_tv_color = Color.WHITE;
    private int default_bg_color = Color.WHITE;
    /**
     * Set in the constructors from sp and dp so they follow screen density; they must exist before
     * initAttrs, which uses them as fallbacks.
     */
    private int default_tv_Size;
    private int default_middletv_Size;
    private int default_smalltv_Size;
    private int default_margin;
    private int default_hight_width;

    public TitleView(Context context, AttributeSet attrs) {
        // Defaults are computed first because initAttrs reads them as fallbacks, and initAttrs
        // must run before initLayout, which builds views from the fields it fills. At density 2,
        // default_margin is 30 px and default_hight_width is 40 px.
        super(context, attrs);
        mContext = context;
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        default_margin = dip2px(context, 15);
        default_hight_width = dip2px(context, 20);
        initAttrs(attrs);
        initLayout();
    }

    /**
     * This path reads no attributes and builds no children. Text sizes and colors take the same
     * defaults as the XML path, but every image size and margin stays 0. The
     * setters then fall back to WRAP_CONTENT sizes and 0 margins unless they set their own.
     */
    public TitleView(Context context) {
        super(context);
        mContext = context;
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        tvLeftBottomColor = tvRightBottomColor = tvRightColor = tvMiddleColor = default_tv_color;
        tvLeftBottomSize = tvRightBottomSize = default_smalltv_Size;
        tvRightSize = default_tv_Size;
        tvMiddleSize = default_middletv_Size;
    }

    /**
     * 设置布局属性
     */
    private void initAttrs(AttributeSet attrs) {
        //获取属性
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // getColor falls back to white when the attribute is absent, so bgColor is 0 only when XML
        // explicitly gives a color whose int value is 0.
        bgColor = ta.getColor(R.styleable.TitleView_bgColor,default_bg_color);
        tvLeftBottomColor = ta.getColor(R.styleable.TitleView_tvLeftBottomColor, default_tv_color);
        tvRightBottomColor = ta.getColor(R.styleable.TitleView_tvRightBottomColor,default_tv_color);
        tvRightColor = ta.getColor(R.styleable.TitleView_tvRightColor, default_tv_color);
        tvMiddleColor = ta.getColor(R.styleable.TitleView_tvMiddleColor,default_tv_color);
        // Each string is null when its attribute is missing; initLayout treats null and empty
        // alike through TextUtils.isEmpty.
        tvLeftBottomStr = ta.getString(R.styleable.TitleView_tvLeftBottomStr);
        tvRightBottomStr = ta.getString(R.styleable.TitleView_tvRightBottomStr);
        tvRightStr = ta.getString(R.styleable.TitleView_tvRightStr);
        tvMiddleStr = ta.getString(R.styleable.TitleView_tvMiddleStr);
        // getDimensionPixelOffset truncates the pixel value to an int.
        tvLeftBottomSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, default_smalltv_Size);
        tvRightBottomSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, default_smalltv_Size);
        tvRightSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, default_tv_Size);
        tvMiddleSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, default_middletv_Size);
        ivLeftTopImg = ta.getDrawable(R.styleable.TitleView_ivLeftTopImg);
        ivRightTopImg = ta.getDrawable(R.styleable.TitleView_ivRightTopImg);
        ivLeftImg = ta.getDrawable(R.styleable.TitleView_ivLeftImg);
        ivRightImg = ta.getDrawable(R.styleable.TitleView_ivRightImg);
        ivLeftTopImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight, default_hight_width);
        ivRightTopImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight, default_hight_width);
        ivLeftImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight, default_hight_width);
        ivRightImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight, default_hight_width);
        ivLeftTopImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth, default_hight_width);
        ivRightTopImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth, default_hight_width);
        ivLeftImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth, default_hight_width);
        ivRightImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth, default_hight_width);
        llLeftMarginleft = ta.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft, default_margin);
        llRightMarginright = ta.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright, default_margin);
        LeftMarginleft = ta.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft, default_margin);
        RightMarginright = ta.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright, default_margin);

        // All reads happen before recycle; the TypedArray must not be used after this call.
        ta.recycle();
    }

    /**
     * 布局
     */
    private void initLayout() {
        // Sections built here get a null callback, so taps on them reach no callback, and the set*
        // builders later skip any section that already exists.
        if (ivLeftImg != null) {
            initLeftImg(null);
        }
        // The left column needs its text; a top icon attribute on its own does not create it.
        if (!TextUtils.isEmpty(tvLeftBottomStr)) {
            initLeftLayout(null);
        }
        if(ivRightImg != null){
            initRightImg(null);
        }
        if (!TextUtils.isEmpty(tvRightBottomStr)) {
            initRightLayout(null);
        }
        if (!TextUtils.isEmpty(tvRightStr)) {
            initRightTv(null);
        }
        if (!TextUtils.isEmpty(tvMiddleStr)) {
            initMiddleTv();
        }
        // Without a bgColor attribute the fallback is white, so the bar gets a white background.
        if(bgColor != 0){
            setBackgroundColor(bgColor);
        }
    }

    private void initLeftImg(final TitleClickCallback clickCallback) {
        RelativeLayout imgLayout = new RelativeLayout(mContext);

        // The wrapper spans the full bar height, giving a tap area taller than the icon itself.
        LayoutParams llLLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, the value addRule expects for rules that take no anchor view.
        llLLayoutParams.addRule(ALIGN_PARENT_LEFT, -1);

        ivLeft = new ImageView(mContext);
        ivLeft.setImageDrawable(ivLeftImg);
        ivLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A size of 0 falls back to WRAP_CONTENT; any nonzero size from XML or setLeftImageView is
        // used as given.
        int mivLeftImgWidth = ivLeftImgWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivLeftImgWidth;
        int mivLeftImgHeight = ivLeftImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivLeftImgHeight;
        LayoutParams iv_ll_lp = new LayoutParams(mivLeftImgWidth, mivLeftImgHeight);
        iv_ll_lp.addRule(CENTER_VERTICAL);
        // The same margin goes on both sides, so with 15 dp the wrapper reaches 15 dp past the
        // icon on each side.
        iv_ll_lp.setMargins(llLeftMarginleft, 0, llLeftMarginleft, 0);
        addView(imgLayout,llLLayoutParams);
        imgLayout.addView(ivLeft, iv_ll_lp);

        // The callback is captured here; a null callback leaves the tap wired with no effect.
        ViewClickUtils.setOnClickListener(imgLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onClick(v);
                }
            }
        });
    }

    private void initLeftLayout(final TitleClickCallback clickCallback) {
        leftLayout = new LinearLayout(mContext);
        leftLayout.setOrientation(LinearLayout.VERTICAL);

        // The icon is added before the text, so in the vertical LinearLayout it sits on top.
        ivLeftTop = new ImageView(mContext);
        ivLeftTop.setImageDrawable(ivLeftTopImg);
        ivLeftTop.setScaleType(ImageView.ScaleType.CENTER_CROP);

        tvLeftBottom = new TextView(mContext);
        tvLeftBottom.setText(tvLeftBottomStr);
        tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLeftBottomSize);
        tvLeftBottom.setTextColor(tvLeftBottomColor);

        int mivLeftTopImgWidth = ivLeftTopImgWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivLeftTopImgWidth;
        int mivLeftTopImgHeight = ivLeftTopImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivLeftTopImgHeight;
        LinearLayout.LayoutParams iv_ll_lp = new LinearLayout.LayoutParams(mivLeftTopImgWidth, mivLeftTopImgHeight);
        // These are 5 raw pixels, not dp; with the text's top margin below, the gap between icon
        // and text is 10 px.
        iv_ll_lp.bottomMargin = 5;
        iv_ll_lp.gravity = Gravity.CENTER_HORIZONTAL;
        leftLayout.addView(ivLeftTop, iv_ll_lp);

        LinearLayout.LayoutParams tv_ll_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_ll_lp.gravity = Gravity.CENTER_HORIZONTAL;
        tv_ll_lp.topMargin = 5;
        leftLayout.addView(tvLeftBottom, tv_ll_lp);

        LayoutParams llLLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLLayoutParams.addRule(ALIGN_PARENT_LEFT, -1);
        llLLayoutParams.addRule(CENTER_VERTICAL);


        // Only a left margin is set; the column stays vertically centered at the left edge.
        llLLayoutParams.setMargins(llLeftMarginleft, 0, 0, 0);
        leftLayout.setLayoutParams(llLLayoutParams);

        addView(leftLayout);

        ViewClickUtils.setOnClickListener(leftLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onClick(v);
                }
            }
        });
    }

    private void initMiddleTv() {
        tvMiddle = new TextView(mContext);
        // The title is limited to one line about 10 ems wide and ellipsized at the end.
        tvMiddle.setMaxLines(1);
        tvMiddle.setMaxEms(10);
        tvMiddle.setEllipsize(TextUtils.TruncateAt.END);
        tvMiddle.setText(tvMiddleStr);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
        tvMiddle.setTextColor(tvMiddleColor);
        // The filter is installed after the first setText, so the initial string is shown as set;
        // later setText calls, such as in setMiddleTv with size and color, pass through the
        // 12-character limit.
        tvMiddle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        LayoutParams tv_ll_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered in the whole bar, independent of the side sections.
        tv_ll_lp.addRule(CENTER_IN_PARENT);
        tvMiddle.setLayoutParams(tv_ll_lp);
        addView(tvMiddle);
    }

    private void initRightImg(final TitleClickCallback clickCallback) {
        // Resolved first because the wrapper width below depends on it.
        int mivRightImgWidth = ivRightImgWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivRightImgWidth;

        RelativeLayout imgLayout = new RelativeLayout(mContext);
        // The wrapper is the icon width plus 30 dp, full bar height, pinned right; a 20 dp icon at
        // density 2 gives 40 + 60 = 100 px.
        LayoutParams llLLayoutParams = new LayoutParams(mivRightImgWidth+dip2px(mContext,30), ViewGroup.LayoutParams.MATCH_PARENT);
        llLLayoutParams.addRule(ALIGN_PARENT_RIGHT, -1);

        ivRight = new ImageView(mContext);
        ivRight.setImageDrawable(ivRightImg);
        ivRight.setScaleType(ImageView.ScaleType.FIT_XY);

        int mivRightImgHeight = ivRightImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivRightImgHeight;
        LayoutParams iv_ll_lp = new LayoutParams(mivRightImgWidth, mivRightImgHeight);
        // The icon is centered in the wrapper, and FIT_XY stretches the drawable to exactly that
        // size.
        iv_ll_lp.addRule(CENTER_IN_PARENT);

        imgLayout.addView(ivRight, iv_ll_lp);
        addView(imgLayout,llLLayoutParams);

        // The dot is added to the bar itself, not to the wrapper, as a 5 dp square hidden until
        // setDianState shows it.
        right_dian = new ImageView(mContext);
        right_dian.setScaleType(ImageView.ScaleType.FIT_XY);
        right_dian.setImageResource(R.drawable.tc_v3_0_myclass_title_dian);
        LayoutParams right_iv_ll_lp = new LayoutParams(dip2px(mContext,5), dip2px(mContext,5));
        right_iv_ll_lp.addRule(ALIGN_PARENT_RIGHT);
        // At density 3 the top margin is 30 px and the right margin is 13.5 × 3 + 0.5 = 41 px.
        right_iv_ll_lp.setMargins(0, dip2px(mContext,10), dip2px(mContext,13.5f), 0);
        addView(right_dian, right_iv_ll_lp);
        right_dian.setVisibility(GONE);
        ViewClickUtils.setOnClickListener(imgLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onClick(v);
                }
            }
        });
    }

    private void initRightLayout(final TitleClickCallback clickCallback) {
        rightLayout = new RelativeLayout(mContext);

        //右上角显示的图标
        ivRightTop = new ImageView(mContext);
        ivRightTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivRightTop.setImageDrawable(ivRightTopImg);
        // The ids let the text be placed BELOW the icon and the dot be aligned to the text's right
        // edge inside rightLayout.
        ivRightTop.setId(R.id.titleview_right_img);
        int mivRightTopImgWidth = ivRightTopImgWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivRightTopImgWidth;
        int mivRightTopImgHeight = ivRightTopImgHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ivRightTopImgHeight;

        LayoutParams ivRightTopLayoutParams = new LayoutParams(mivRightTopImgWidth, mivRightTopImgHeight);
        ivRightTopLayoutParams.addRule(CENTER_HORIZONTAL);
        ivRightTopLayoutParams.bottomMargin = 5;

        rightLayout.addView(ivRightTop, ivRightTopLayoutParams);

        //显示图标下面文字
        tvRightBottom = new TextView(mContext);
        tvRightBottom.setText(tvRightBottomStr);
        tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightBottomSize);
        tvRightBottom.setTextColor(tvRightBottomColor);

        LayoutParams tv_ll_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_ll_lp.addRule(CENTER_HORIZONTAL);
        tv_ll_lp.addRule(BELOW, R.id.titleview_right_img);
        tv_ll_lp.topMargin = 5;
        tvRightBottom.setId(R.id.titleview_right_tv);
        rightLayout.addView(tvRightBottom, tv_ll_lp);

        // This dot replaces any reference that initRightImg stored in right_dian.
        right_dian = new ImageView(mContext);
        right_dian.setScaleType(ImageView.ScaleType.CENTER_CROP);
        right_dian.setImageResource(R.drawable.tc_v3_0_myclass_title_dian);
        LayoutParams right_iv_ll_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With no vertical rule the dot sits at the top of rightLayout, its right edge lined up
        // with the text's right edge.
        right_iv_ll_lp.addRule(ALIGN_RIGHT, R.id.titleview_right_tv);
        rightLayout.addView(right_dian, right_iv_ll_lp);
        right_dian.setVisibility(GONE);
        //最外部大Layout
        LayoutParams llLLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLLayoutParams.addRule(ALIGN_PARENT_RIGHT, -1);
        llLLayoutParams.addRule(CENTER_VERTICAL);

        // Only a right margin is set, taken from llRightMarginright.
        llLLayoutParams.setMargins(0, 0, llRightMarginright, 0);
        rightLayout.setLayoutParams(llLLayoutParams);

        addView(rightLayout);

        ViewClickUtils.setOnClickListener(rightLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onClick(v);
                }
            }
        });
    }

    private void initRightTv(final TitleClickCallback clickCallback) {
        tvRight = new TextView(mContext);
        tvRight.setText(tvRightStr);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightSize);
        tvRight.setTextColor(tvRightColor);

        LayoutParams tv_ll_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right text, right icon wrapper and right column are each pinned with
        // ALIGN_PARENT_RIGHT, so any of them built together share that edge.
        tv_ll_lp.addRule(ALIGN_PARENT_RIGHT, -1);
        tv_ll_lp.addRule(CENTER_VERTICAL);
        tv_ll_lp.setMargins(0, 0, RightMarginright, 0);
        tvRight.setLayoutParams(tv_ll_lp);
        addView(tvRight);

        // This section uses setOnNoFastClickListener, while the other sections use
        // setOnClickListener.
        ViewClickUtils.setOnNoFastClickListener(tvRight, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if(clickCallback != null){
                    clickCallback.onClick(v);
                }
            }
        });
    }

    public TitleView setOnTitleViewClickListener(final TitleSideClickListener sideClickListener) {
        return this;
    }

    public TitleView setMidTvColor(int c) {
        // The color is applied and stored only once the title exists; otherwise the call changes
        // nothing.
        if (tvMiddle != null) {
            tvMiddleColor = c;
            tvMiddle.setTextColor(tvMiddleColor);
        }
        return this;
    }
    /**
     * bg is a color resource id resolved through Resources; setBgColor2 takes an already resolved
     * color int.
     */
    public TitleView setBgColor(int bg){
        setBackgroundColor(mContext.getResources().getColor(bg));
        return this;
    }
    public TitleView setBgColor2(int bg){
        setBackgroundColor(bg);
        return this;
    }

    /**
     * tvRight must already exist, from the tvRightStr attribute or setRightTv; the stored string
     * is what getRightTvStr returns.
     */
    public void setRightTvStr(String rightStr) {
        this.tvRightStr = rightStr;
        tvRight.setText(rightStr);
    }
    /**
     * 设置小红点是否显示
     * @param dianStatus 小红点
     */
    public TitleView setDianState(int dianStatus){
        // dianStatus is a View visibility constant such as VISIBLE or GONE; before any dot exists
        // the call does nothing.
        if(right_dian!=null){
            right_dian.setVisibility(dianStatus);
        }
        return this;
    }

    /**
     * 设置右边图片资源
     * @param img           图片
     * @param rightMargin   margin
     * @param width         宽度
     * @param height        高度
     * @return              titleView
     */
    private TitleView setRightLayout(Drawable img, String str, int rightMargin, int width, int height, int color, int size) {
        // Fields are filled and the right column is built only on the first call; later calls
        // return without changes. Color and size are taken as a color int and pixels.
        if (rightLayout == null) {
            ivRightTopImg = img;
            ivRightImgHeight = height;
            ivRightTopImgWidth = width;
            llRightMarginright = rightMargin;
            tvRightBottomStr = str;
            tvRightBottomColor = color;
            tvRightBottomSize = size;
            initRightLayout(null);
        }
        return this;
    }

    /**
     * This variant keeps the stored text color, text size, margin and icon size, and wires the
     * callback.
     */
    private TitleView setRightLayout(Drawable img, String str,final TitleClickCallback clickCallback) {
        if (rightLayout == null) {
            ivRightTopImg = img;
            tvRightBottomStr = str;
            initRightLayout(clickCallback);
        }
        return this;
    }

    /**
     * The margin, width, color and size are raw values used directly, in pixels and as a color
     * int. Once the column exists, further calls do nothing.
     */
    public TitleView setLeftLayout(Drawable img, String str, int leftMargin, int width, int height, int color, int size) {
        if (leftLayout == null) {
            ivLeftTopImg = img;
            ivLeftImgHeight = height;
            ivLeftTopImgWidth = width;
            llLeftMarginleft = leftMargin;
            tvLeftBottomStr = str;
            tvLeftBottomColor = color;
            tvLeftBottomSize = size;
            initLeftLayout(null);
        }
        return this;
    }



    /**
     * Builds the title with the stored color and size only if it is absent; an existing title
     * keeps its text.
     */
    public TitleView setMiddleTv(String s) {
        if (tvMiddle == null) {
            tvMiddleStr = s;
            initMiddleTv();
        }
        return this;
    }

    /**
     * Keeps the stored sizes, colors and margin; only the icon, the text and the callback are
     * supplied.
     */
    public TitleView setLeftLayout(Drawable img, String str,final TitleClickCallback clickCallback) {
        if (leftLayout == null) {
            ivLeftTopImg = img;
            tvLeftBottomStr = str;
            initLeftLayout(clickCallback);
        }
        return this;
    }

    public TitleView setMiddleTv(String s, int color) {
        if (tvMiddle == null) {
            tvMiddleStr = s;
            // color is a resource id, and the size resets to 18 sp.
            tvMiddleColor = mContext.getResources().getColor(color);
            tvMiddleSize = sp2px(mContext, 18);
            initMiddleTv();
        }
        return this;
    }
    public TitleView setMiddleTv(String s, int textSize, @ColorRes int color) {
        // Unlike the other setMiddleTv forms, this one also updates an existing title: the fields
        // are set first, then used either to build the title or to restyle it. textSize is in sp
        // and color is a resource id.
        tvMiddleStr = s;
        tvMiddleColor = ContextCompat.getColor(mContext, color);
        tvMiddleSize = sp2px(mContext, textSize);

        if (tvMiddle == null) {
            initMiddleTv();
        } else {
            tvMiddle.setText(tvMiddleStr);
            tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
            tvMiddle.setTextColor(tvMiddleColor);
        }

        return this;
    }

    /**
     * 设置边栏ImageView
     * @param leftImg 左边图片
     * @param width  宽度
     * @param height 高度
     */
    public TitleView setLeftImageView(int leftImg, int width, int height,final TitleClickCallback clickCallback) {
        // On the first call width and height are dp values converted to px and the margin is fixed
        // at 15 dp. Later calls only swap the drawable; sizes and the callback stay as first set.
        if (ivLeft == null) {
            ivLeftImgHeight = dip2px(mContext, height);
            ivLeftImgWidth = dip2px(mContext, width);
            llLeftMarginleft = dip2px(mContext, 15);
            ivLeftImg = mContext.getResources().getDrawable(leftImg);
            initLeftImg(clickCallback);
        }else{
            ivLeft.setImageDrawable(mContext.getResources().getDrawable(leftImg));
        }
        return this;
    }
    public TitleView setLeftImageView(int leftImg,final TitleClickCallback clickCallback) {
        if (ivLeft == null) {
            ivLeftImg = mContext.getResources().getDrawable(leftImg);
            // A fixed 10 × 17 dp icon, which is 20 × 34 px at density 2. If the icon already
            // exists this call does nothing.
            ivLeftImgWidth = dip2px(mContext, 10);
            ivLeftImgHeight = dip2px(mContext, 17);
            llLeftMarginleft = dip2px(mContext, 15);
            initLeftImg(clickCallback);
        }
        return this;
    }
    public TitleView setRightImageView(int rightImg, int width, int height,final TitleClickCallback clickCallback) {
        // width and height are in dp; once the icon exists, later calls only swap the drawable.
        if (ivRight == null) {
            ivRightImgHeight = dip2px(mContext, height);
            ivRightImgWidth = dip2px(mContext, width);
            ivRightImg = mContext.getResources().getDrawable(rightImg);
            initRightImg(clickCallback);
        }else{
            ivRightImg = mContext.getResources().getDrawable(rightImg);
            ivRight.setImageDrawable(ivRightImg);
        }
        return this;
    }
    public TitleView setRightImageView(int rightImg,final TitleClickCallback clickCallback) {
        if (ivRight == null) {
            // Builds with the size fields as they stand; only the drawable and the callback come
            // from this call.
            ivRightImg = mContext.getResources().getDrawable(rightImg);
            initRightImg(clickCallback);
        }else{
            ivRightImg = mContext.getResources().getDrawable(rightImg);
            ivRight.setImageDrawable(ivRightImg);
        }
        return this;
    }
    public void setRightImgStatus(int status){
        // The right icon must already exist; status is a View visibility constant.
        ivRight.setVisibility(status);
    }

    public TitleView setRightTv(String s, int color,int size,int margin,TitleClickCallback clickCallback) {
        // color is a resource id, size is in sp and margin is in dp; the label is built only once.
        if (tvRight == null) {
            tvRightStr = s;
            tvRightColor = ContextCompat.getColor(mContext,color);
            tvRightSize = sp2px(mContext, size);
            RightMarginright = dip2px(mContext,margin);
            initRightTv(clickCallback);
        }
        return this;
    }

    public TitleView setRightTv(String s,TitleClickCallback clickCallback) {
        if (tvRight == null) {
            // Keeps the stored color, size and margin.
            tvRightStr = s;
            initRightTv(clickCallback);
        }
        return this;
    }

    /**
     * return ImageView 右边图片 可以设置不显示
     */
    public ImageView getRightImg() {
        // Stays null until the right icon is built.
        return ivRight;
    }

    public String getRightTvStr() {
        // Returns the stored string, which is null if no text was ever given.
        return tvRightStr;
    }

    public void setTvRightColor(int color){
        // tvRight must already exist; color is a resolved color int, not a resource id.
        tvRight.setTextColor(color);
    }

    /**
     * Receives the tapped view, which is the wrapper or column layout rather than the inner icon
     * or text, except for the right text label.
     */
    public interface TitleClickCallback{
        void onClick(View v);
    }

    /**
     * Both hooks have empty bodies, so subclasses override only what they need.
     */
    public static class TitleSideClickListener {

        public void OnLeftClick() {

        }

        public void OnRightClick() {

        }
    }

    public static int sp2px(Context context, float spValue) {
        // Scales sp by the font scale and adds 0.5 before truncating, which rounds to nearest: 15
        // sp at scaledDensity 2.0 gives 30.5 and then 30.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        // Same rounding with screen density: 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding: 45 px at density 3 gives 15 + 0.5, then 15 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
