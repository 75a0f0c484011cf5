/*
 * Builds a title bar as a RelativeLayout whose children are created in code rather than inflated.
 * The attribute constructor reads styled XML values into fields through initAttrs, then initLayout
 * calls one init method for each slot whose image or text is present: left image, left
 * image-over-text column, right image, right image-over-text group, right text and centered title.
 * The public setters fill the same fields and call the same init methods, but only while that
 * slot's view is still null. Later calls are therefore ignored or only swap a drawable. Size
 * fields hold pixels, and the setters convert their dp and sp arguments with dip2px and sp2px.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import duia.duiaapp.login.R;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class TitleView extends RelativeLayout {
    private ImageView ivLeft, ivRight, ivRightTop, ivLeftTop,right_dian;
    private TextView tvRight, tvMiddle, tvLeftBottom,tvRightBottom;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    private String tvLeftBottomStr,tvRightBottomStr, tvMiddleStr, tvRightStr;
    private Context mContext;
    private Drawable ivLeftTopImg, ivRightTopImg, ivLeftImg, ivRightImg;
    private int tvLeftBottomColor,tvRightBottomColor, tvRightColor, tvMiddleColor;
    /**
     * A bgColor of 0 tells initLayout to skip the background. Because default_bg_color is -1, a
     * bgColor attribute missing from XML still gives a nonzero value, and the attribute
     * constructor paints the bar with color int -1, which is opaque white (0xFFFFFFFF). Text
     * colors likewise default to white.
     */
    private int bgColor = 0, default_tv_color = -1, default_bg_color = -1;
    private int tvLeftBottomSize, tvRightBottomSize,tvRightSize, tvMiddleSize;
    private int ivLeftTopImgHeight, ivRightTopImgHeight, ivLeftImgHeight, ivRightImgHeight;
    private int ivLeftTopImgWidth, ivRightTopImgWidth, ivLeftImgWidth, ivRightImgWidth;
    /**
     * llLeftMarginleft pads the left image on both sides and offsets the left column.
     * llRightMarginright offsets the right column, and RightMarginright offsets the right text.
     */
    private int LeftMarginleft, RightMarginright, llLeftMarginleft, llRightMarginright;
    private int default_tv_Size, default_middletv_Size, default_smalltv_Size;
    private int default_margin, default_hight_width;

    /**
     * The code-only constructor reads no attributes and builds no children, so views appear only
     * through the setters. default_margin, default_hight_width and every image size stay 0. A slot
     * built with a zero size gets WRAP_CONTENT unless a setter supplies a size, and bgColor stays
     * 0, so no background is set.
     */
    public TitleView(Context context) {
        super(context);
        this.mContext = context;
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        tvLeftBottomColor = tvRightBottomColor = tvRightColor = tvMiddleColor = default_tv_color;
        tvLeftBottomSize = tvRightBottomSize = default_smalltv_Size;
        tvRightSize = default_tv_Size;
        tvMiddleSize = default_middletv_Size;
    }

    /**
     * The defaults must be computed before initAttrs because they are the fallbacks passed to the
     * TypedArray getters. initAttrs must in turn run before initLayout, which decides from the
     * fields it filled which slots to build.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        default_margin = dip2px(context, 15);
        default_hight_width = dip2px(context, 20);

        initAttrs(attrs);
        initLayout();
    }

    /**
     * Multiplies dp by display density and adds 0.5 before the int cast to round to nearest. For
     * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes absent from XML take the fallback given here. getDimensionPixelOffset
        // truncates to whole pixels, and getString and getDrawable return null when the attribute
        // is absent, which is what initLayout tests.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleView);

        bgColor = typedArray.getColor(R.styleable.TitleView_bgColor, default_bg_color);

        tvLeftBottomColor = typedArray.getColor(R.styleable.TitleView_tvLeftBottomColor, default_tv_color);

        tvRightBottomColor = typedArray.getColor(R.styleable.TitleView_tvRightBottomColor, default_tv_color);

        tvRightColor = typedArray.getColor(R.styleable.TitleView_tvRightColor, default_tv_color);

        tvMiddleColor = typedArray.getColor(R.styleable.TitleView_tvMiddleColor, default_tv_color);

        tvLeftBottomStr = typedArray.getString(R.styleable.TitleView_tvLeftBottomStr);

        tvRightBottomStr = typedArray.getString(R.styleable.TitleView_tvRightBottomStr);

        tvRightStr = typedArray.getString(R.styleable.TitleView_tvRightStr);

        tvMiddleStr = typedArray.getString(R.styleable.TitleView_tvMiddleStr);

        tvLeftBottomSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, default_smalltv_Size);

        tvRightBottomSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, default_smalltv_Size);

        tvRightSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, default_tv_Size);

        tvMiddleSize = typedArray.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, default_middletv_Size);

        ivLeftTopImg = typedArray.getDrawable(R.styleable.TitleView_ivLeftTopImg);

        ivRightTopImg = typedArray.getDrawable(R.styleable.TitleView_ivRightTopImg);

        ivLeftImg = typedArray.getDrawable(R.styleable.TitleView_ivLeftImg);

        ivRightImg = typedArray.getDrawable(R.styleable.TitleView_ivRightImg);

        ivLeftTopImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight, default_hight_width);

        ivRightTopImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight, default_hight_width);

        ivLeftImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight, default_hight_width);

        ivRightImgHeight = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight, default_hight_width);

        ivLeftTopImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth, default_hight_width);

        ivRightTopImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth, default_hight_width);

        ivLeftImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth, default_hight_width);

        ivRightImgWidth = typedArray.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth, default_hight_width);

        llLeftMarginleft = typedArray.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft, default_margin);

        llRightMarginright = typedArray.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright, default_margin);

        LeftMarginleft = typedArray.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft, default_margin);

        RightMarginright = typedArray.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright, default_margin);

        // Returns the TypedArray to the framework, so it must not be read after this point; every
        // value is copied into a field first.
        typedArray.recycle();
    }

    /**
     * Children are drawn in the order they are added, so the centered title, added after the side
     * slots, draws on top of them if they collide. An empty string counts as absent. Every slot
     * built here gets a null listener, so taps on it are received but do nothing.
     */
    private void initLayout() {
        if (ivLeftImg != null) initLeftImg(null);
        if (!TextUtils.isEmpty(tvLeftBottomStr)) initLeftLayout(null);
        if (ivRightImg != null) initRightImg(null);
        if (!TextUtils.isEmpty(tvRightBottomStr)) initRightLayout(null);
        if (!TextUtils.isEmpty(tvRightStr)) initRightTv(null);
        if (!TextUtils.isEmpty(tvMiddleStr)) initMiddleTv();
        if (bgColor != 0) setBackgroundColor(bgColor);

    }

    private void initLeftImg(OnClick onClick) {
        // The wrapper matches the bar's height, so the whole height at the left edge responds to
        // taps, not only the icon.
        RelativeLayout.LayoutParams ya = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ya.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        RelativeLayout rl = new RelativeLayout(mContext);
        ivLeft = new ImageView(mContext);
        ivLeft.setImageDrawable(ivLeftImg);
        ivLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // A zero size becomes WRAP_CONTENT. Under the attribute constructor the fallback is 20dp,
        // so zero arises only when it is set explicitly or comes from the code-only constructor.
        int w = ivLeftImgWidth == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : ivLeftImgWidth;
        int h = ivLeftImgHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : ivLeftImgHeight;

        LayoutParams lp = new LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same margin on both sides widens the tappable wrapper. For example, a 10dp icon with
        // 15dp on each side gives a 40dp-wide target.
        lp.setMargins(llLeftMarginleft, 0, llLeftMarginleft, 0);
        addView(rl, ya);
        rl.addView(ivLeft, lp);

        // The OnClick is captured when the slot is built and cannot be replaced later; a null one
        // makes the tap a no-op.
        ViewClickUtils.setOnClickListener(rl, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }

        });

    }

    /**
     * Builds a vertical column of image over text, anchored to the left and centered vertically.
     * If ivLeftTopImg is null, the ImageView stays empty but still takes its configured width and
     * height.
     */
    private void initLeftLayout(OnClick onClick) {
        leftLayout = new LinearLayout(mContext);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        ivLeftTop = new ImageView(mContext);
        ivLeftTop.setImageDrawable(ivLeftTopImg);
        ivLeftTop.setScaleType(ImageView.ScaleType.CENTER_CROP);

        tvLeftBottom = new TextView(mContext);
        tvLeftBottom.setText(tvLeftBottomStr);
        // The stored sizes are already in pixels, so the unit is PX to avoid converting them a
        // second time.
        tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLeftBottomSize);
        tvLeftBottom.setTextColor(tvLeftBottomColor);

        int w = ivLeftTopImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivLeftTopImgWidth;
        int h = ivLeftTopImgHeight == 0 ? LayoutParams.WRAP_CONTENT : ivLeftTopImgHeight;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        // These 5-unit margins are raw pixels, not dp, so the 10px gap between image and text
        // looks smaller on denser screens.
        lp.bottomMargin = 5;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        leftLayout.addView(ivLeftTop, lp);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        lp1.topMargin = 5;
        leftLayout.addView(tvLeftBottom, lp1);

        LayoutParams ya = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ya.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ya.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only a left margin is applied here, unlike initLeftImg, which pads both sides.
        ya.setMargins(llLeftMarginleft, 0, 0, 0);
        leftLayout.setLayoutParams(ya);
        addView(leftLayout);

        ViewClickUtils.setOnClickListener(leftLayout, new OnViewClickListener2(){

            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }

        });
    }

    /**
     * The title is centered in the whole bar regardless of the side slots, and it gets no click
     * listener.
     */
    private void initMiddleTv() {
        tvMiddle = new TextView(mContext);
        tvMiddle.setText(tvMiddleStr);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
        tvMiddle.setTextColor(tvMiddleColor);

        LayoutParams ya1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ya1.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvMiddle.setLayoutParams(ya1);
        addView(tvMiddle);
    }

    private void initRightImg(OnClick onClick) {
        // local width only; the field keeps its configured value
        int width = ivRightImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivRightImgWidth;
        RelativeLayout rl = new RelativeLayout(mContext);
        // The wrapper is the icon width plus 30dp, with the icon centered inside it. For example,
        // a 40px icon at density 2.0 gives a wrapper of 40 + 60 = 100px, leaving 30px of touch
        // padding on each side.
        RelativeLayout.LayoutParams ya = new RelativeLayout.LayoutParams(width + dip2px(mContext, 30), RelativeLayout.LayoutParams.MATCH_PARENT);
        ya.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivRight = new ImageView(mContext);
        ivRight.setImageDrawable(ivRightImg);
        // FIT_XY stretches the drawable to the exact box and ignores its aspect ratio, unlike
        // FIT_CENTER on the left image.
        ivRight.setScaleType(ImageView.ScaleType.FIT_XY);
        int h = ivRightImgHeight == 0 ? LayoutParams.WRAP_CONTENT : ivRightImgHeight;
        LayoutParams lp = new LayoutParams(width, h);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(ivRight, lp);
        addView(rl, ya);
        ViewClickUtils.setOnClickListener(rl, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }

        });
    }

    /**
     * The group is a RelativeLayout, so the text is placed under the image through a BELOW rule
     * that refers to the image's id.
     */
    private void initRightLayout(OnClick onClick) {
        rightLayout = new RelativeLayout(mContext);

        ivRightTop = new ImageView(mContext);
        ivRightTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivRightTop.setImageDrawable(ivRightTopImg);
        // The BELOW rule on the text resolves against this id, so the image must carry it.
        ivRightTop.setId(R.id.titleview_right_img);

        int w = ivRightTopImgWidth == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : ivRightTopImgWidth;
        int h = ivRightTopImgHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : ivRightTopImgHeight;
        LayoutParams lp = new LayoutParams(w, h);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = 5;
        rightLayout.addView(ivRightTop, lp);

        tvRightBottom = new TextView(mContext);
        tvRightBottom.setText(tvRightBottomStr);
        tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightBottomSize);
        tvRightBottom.setTextColor(tvRightBottomColor);
        LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.addRule(RelativeLayout.BELOW, R.id.titleview_right_img);
        // The 5px top margin here and the 5px bottom margin on the image are both raw pixels,
        // giving a 10px gap.
        lp1.topMargin = 5;
        tvRightBottom.setId(R.id.titleview_right_tv);
        rightLayout.addView(tvRightBottom, lp1);



        LayoutParams ya = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ya.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ya.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only the right margin is applied; the group is centered vertically.
        ya.setMargins(0, 0, llRightMarginright, 0);
        rightLayout.setLayoutParams(ya);
        addView(rightLayout);
        ViewClickUtils.setOnClickListener(rightLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }

        });
    }

    /**
     * Like initRightImg and initRightLayout, the text aligns to the parent's right edge, so two
     * right slots built together occupy the same spot and overlap.
     */
    private void initRightTv(OnClick onClick) {
        tvRight = new TextView(mContext);
        tvRight.setText(tvRightStr);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightSize);
        tvRight.setTextColor(tvRightColor);

        LayoutParams ya = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ya.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ya.addRule(RelativeLayout.CENTER_VERTICAL);
        ya.setMargins(0, 0, RightMarginright, 0);
        tvRight.setLayoutParams(ya);
        addView(tvRight);
        ViewClickUtils.setOnClickListener(tvRight, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }

        });

    }

    /**
     * Inverse of dip2px with the same rounding. For example, 45px at density 3.0 gives 15.0 + 0.5
     * = 15.5, so 15dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Acts only while no right group exists. The height argument is written to ivRightImgHeight,
     * which sizes the single right image, while the group's image still takes its height from
     * ivRightTopImgHeight.
     */
    private TitleView setRightLayout(Drawable ivRightTopImg, String tvRightBottomStr, int llRightMarginright, int ivRightTopImgWidth, int ivRightImgHeight, int tvRightBottomColor, int tvRightBottomSize) {
        if (rightLayout == null) {
            this.ivRightTopImg = ivRightTopImg;
            this.ivRightImgHeight = ivRightImgHeight;
            this.ivRightTopImgWidth = ivRightTopImgWidth;
            this.llRightMarginright = llRightMarginright;
            this.tvRightBottomStr = tvRightBottomStr;
            this.tvRightBottomColor=tvRightBottomColor;
            this.tvRightBottomSize=tvRightBottomSize;
            initRightLayout(null);
        }
        return this;
    }

    private TitleView setRightLayout(Drawable ivRightTopImg, String tvRightBottomStr, OnClick onClick) {
        if (rightLayout == null) {
            this.ivRightTopImg = ivRightTopImg;
            this.tvRightBottomStr = tvRightBottomStr;
            initRightLayout(onClick);
        }
        return this;
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting. For example, 18sp at
     * scaledDensity 3.3 gives 59.4 + 0.5 = 59.9, so 59px.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public ImageView getRightImg() {
        return ivRight;
    }

    public String getRightTvStr() {
        return tvRightStr;
    }

    /**
     * Expects a color resource id, which is resolved through the Resources lookup, so an int that
     * is not such an id fails the lookup.
     */
    public TitleView setBgColor(int color) {
        setBackgroundColor(mContext.getResources().getColor(color));
        return this;
    }

    /**
     * Takes a View visibility constant and does nothing while right_dian is null.
     */
    public TitleView setDianState(int state) {
        if (right_dian != null) {
            right_dian.setVisibility(state);
        }
        return this;
    }

    /**
     * Converts the dp size to pixels and sets a fixed 15dp margin before building the slot. If the
     * image already exists, only its drawable is swapped, and the size and listener arguments are
     * ignored.
     */
    public TitleView setLeftImageView(int resId, int wdp, int hdp, OnClick listener) {
        if (ivLeft == null) {
            ivLeftImgHeight = dip2px(mContext, hdp);
            ivLeftImgWidth = dip2px(mContext, wdp);
            llLeftMarginleft = dip2px(mContext, 15);
            ivLeftImg = mContext.getResources().getDrawable(resId);
            initLeftImg(listener);
        } else {
            ivLeft.setImageDrawable(mContext.getResources().getDrawable(resId));
        }
        return this;
    }

    /**
     * Builds the slot with a fixed 10x17dp icon. If the image already exists the call does
     * nothing, unlike the four-argument form, which swaps the drawable.
     */
    public TitleView setLeftImageView(int resId, OnClick listener) {
        if (ivLeft == null) {
            ivLeftImg = mContext.getResources().getDrawable(resId);
            ivLeftImgWidth = dip2px(mContext, 10);
            ivLeftImgHeight = dip2px(mContext, 17);
            llLeftMarginleft = dip2px(mContext, 15);
            initLeftImg(listener);
        }
        return this;
    }

    /**
     * Acts only while no left column exists. The height argument goes to ivLeftImgHeight, while
     * initLeftLayout sizes the column image from ivLeftTopImgHeight.
     */
    public TitleView setLeftLayout(Drawable ivLeftTopImg, String tvLeftBottomStr, int llLeftMarginleft, int ivLeftTopImgWidth, int ivLeftImgHeight, int tvLeftBottomColor, int tvLeftBottomSize) {
        if (leftLayout == null) {
            this.ivLeftTopImg = ivLeftTopImg;
            this.ivLeftImgHeight = ivLeftImgHeight;
            this.ivLeftTopImgWidth = ivLeftTopImgWidth;
            this.llLeftMarginleft = llLeftMarginleft;
            this.tvLeftBottomStr = tvLeftBottomStr;
            this.tvLeftBottomColor=tvLeftBottomColor;
            this.tvLeftBottomSize=tvLeftBottomSize;
            initLeftLayout(null);
        }
        return this;
    }

    /**
     * Keeps the current sizes, colors and margin, and adds only the drawable, text and listener.
     */
    public TitleView setLeftLayout(Drawable ivLeftTopImg, String tvLeftBottomStr, OnClick onClick) {
        if (leftLayout == null) {
            this.ivLeftTopImg = ivLeftTopImg;
            this.tvLeftBottomStr = tvLeftBottomStr;
            initLeftLayout(onClick);
        }
        return this;
    }

    /**
     * Uses whatever the color and size fields hold: attribute values, or under the code-only
     * constructor white (-1) and 18sp.
     */
    public TitleView setMiddleTv(String tvMiddleStr) {
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            initMiddleTv();
        }
        return this;
    }

    /**
     * The color is a resource id, and the size is reset to 18sp even if the attributes set
     * another.
     */
    public TitleView setMiddleTv(String tvMiddleStr, int color) {
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            tvMiddleColor = mContext.getResources().getColor(color);
            tvMiddleSize = sp2px(mContext, 18);
            initMiddleTv();
        }
        return this;
    }

    /**
     * Converts sp to pixels and resolves the color resource through ContextCompat.
     */
    public TitleView setMiddleTv(String tvMiddleStr, int sp, @ColorRes int color) {
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            tvMiddleColor = ContextCompat.getColor(mContext, color);
            tvMiddleSize = sp2px(mContext, sp);
            initMiddleTv();
        }
        return this;
    }

    public TitleView setOnTitleViewClickListener(final OnTitleViewClickListener onTitleViewClickListener) {

        return this;
    }

    /**
     * Width and height are in dp. If the image already exists, only the drawable changes, and the
     * size and listener are ignored.
     */
    public TitleView setRightImageView(int resId, int wdp, int hdp, OnClick listener) {
        if (ivRight == null) {
            ivRightImgHeight = dip2px(mContext, hdp);
            ivRightImgWidth = dip2px(mContext, wdp);
            ivRightImg = mContext.getResources().getDrawable(resId);
            initRightImg(listener);
        } else {
            // Loads the new drawable and applies it to the existing image.
            ivRightImg = mContext.getResources().getDrawable(resId);
            ivRight.setImageDrawable(ivRightImg);
        }
        return this;
    }

    /**
     * Keeps the stored sizes. Under the code-only constructor these are 0, so the icon wraps its
     * content.
     */
    public TitleView setRightImageView(int resId, OnClick listener) {
        if (ivRight == null) {
            ivRightImg = mContext.getResources().getDrawable(resId);
            initRightImg(listener);
        } else {
            ivRightImg = mContext.getResources().getDrawable(resId);
            ivRight.setImageDrawable(ivRightImg);
        }
        return this;
    }

    /**
     * The right image must already be built, or ivRight is null when this runs. Hiding the icon
     * leaves its wrapper in place and still tappable.
     */
    public void setRightImgStatus(int state) {

        ivRight.setVisibility(state);

    }

    /**
     * The color is a resource id and the size is in sp. The margin argument goes through dip2px,
     * so 15 at density 2.0 becomes a 30px right margin.
     */
    public TitleView setRightTv(String tvRightStr, int color, int sp, int px, OnClick listener) {
        if (tvRight == null) {
            this.tvRightStr = tvRightStr;
            tvRightColor = ContextCompat.getColor(mContext, color);
            tvRightSize = sp2px(mContext, sp);
            RightMarginright = dip2px(mContext, px);
            initRightTv(listener);
        }
        return this;
    }

    /**
     * Uses the current color, size and margin fields, whether they come from attributes or the
     * constructor defaults.
     */
    public TitleView setRightTv(String tvRightStr, OnClick listener) {
        if (tvRight == null) {
            this.tvRightStr = tvRightStr;
            initRightTv(listener);
        }
        return this;
    }

    /**
     * Updates the stored string too, so getRightTvStr keeps matching the shown text. The right
     * text must already be built.
     */
    public void setRightTvStr(String str) {
        tvRightStr = str;
        tvRight.setText(tvRightStr);
    }

    /**
     * Takes a raw color int, unlike setRightTv, which resolves a resource id.
     */
    public void setTvRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * For the image slots the callback receives the wrapper layout that was tapped, not the
     * ImageView itself.
     */
    public interface OnClick {
        void onClick(View v);
    }

    /**
     * Both methods are empty, so a subclass overrides only the callbacks it needs.
     */
    public static class OnTitleViewClickListener {
        public void OnLeftClick() {
        }

        public void OnRightClick() {
        }
    }

}
