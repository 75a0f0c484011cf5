/*
 * Provides a load-more footer for SmartRefreshLayout, built from a text label and a
 * RefreshFotterLoadingView spinner centred in a LinearLayout. The refresh layout drives it through
 * callbacks. onStateChanged sets the label and, for the FixedBehind style, swaps the layout's
 * background in and out. onStartAnimator shows the spinner and starts it. onFinish stops it and
 * returns the delay before the footer retracts. While setNoMoreData(true) is in force,
 * mLoadmoreFinished makes all three do nothing. The spinner style and colours come from the
 * library's ClassicsFooter attributes.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * 经典底部刷新组件
 */
public class RefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    //<editor-fold desc="属性字段">
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";
    /**
     * These label texts are public, static and not final. setText reads them at call time, so
     * reassigning one takes effect at the next state change of every footer.
     */
    public static String REFRESH_FOOTER_FINISH    = "加载完成";
    public static String REFRESH_FOOTER_LOADING   = "正在努力为您加载";
    public static String REFRESH_FOOTER_PULLUP    = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE   = "释放立即加载";


    private TextView mBottomText;
    private RefreshFotterLoadingView loadingView;

    /**
     * Non-null only while the refresh layout's background is swapped; running it puts the captured
     * original back.
     */
    private Runnable restoreRunable;
    /**
     * True after setNoMoreData(true); it blocks the animator, finish and state-change handling
     * until it is cleared.
     */
    private boolean mLoadmoreFinished = false;
    /**
     * The colours passed to setPrimaryColors are applied only when this is FixedBehind.
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    //</editor-fold>

    //<editor-fold desc="构造方法">
    public RefreshFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RefreshFooter(Context context, @Nullable AttributeSet attrs) {
        //如果我们自定义了属性这个构造方法会被调用
        super(context, attrs);
        initView(context, attrs, 0);

    }

    public RefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        new SmartUtil(SmartUtil.INTERPOLATOR_DECELERATE);
        setGravity(Gravity.CENTER);
        // The 60 dp minimum height is converted to pixels through SmartUtil.dp2px.
        setMinimumHeight(SmartUtil.dp2px(60));
        // The label is built from the footer's own attributes and style attribute.
        mBottomText = new AppCompatTextView(context, attrs, defStyleAttr);
        mBottomText.setTextColor(0xff666666);
        mBottomText.setTextSize(16);
        mBottomText.setText(REFRESH_FOOTER_PULLUP);
        addView(mBottomText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        //初始化加载动画
        loadingView = new RefreshFotterLoadingView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = SmartUtil.dp2px(10);
        addView(loadingView, layoutParams);
        // The spinner stays visible in the layout editor preview and is hidden only at run time.
        if (!isInEditMode()) {
            loadingView.setVisibility(GONE);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        // The style attribute is stored as an index into SpinnerStyle.values, defaulting to
        // Translate's ordinal. It is read before the colours because setPrimaryColors checks it.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // With both colours set: background and text. With only the primary: a single colour. With
        // only the accent: background 0 and the accent as text colour.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
                setPrimaryColors(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0), ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
            } else {
                setPrimaryColors(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
            }
        } else if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setPrimaryColors(0, ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        ta.recycle();
    }
    //</editor-fold>




    private void replaceRefreshLayoutBackground(RefreshLayout layout) {
        // Acts once per swap, and only for FixedBehind. The anonymous Runnable's field captures
        // the layout's background when the Runnable is created, which is before the next statement
        // replaces it, so run restores the original.
        if (restoreRunable == null && mSpinnerStyle == SpinnerStyle.FixedBehind) {
            restoreRunable = new Runnable() {
                Drawable originalBackground = layout.getLayout().getBackground();

                @Override
                public void run() {
                    layout.getLayout().setBackgroundDrawable(originalBackground);
                }
            };
            layout.getLayout().setBackgroundDrawable(getBackground());
        }
    }

    /**
     * Clearing the Runnable after running it lets the next ReleaseToLoad capture a fresh
     * background.
     */
    private void restoreRefreshLayoutBackground() {
        if (restoreRunable != null) {
            restoreRunable.run();
            restoreRunable = null;
        }
    }

    //<editor-fold desc="RefreshFooter">
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Other spinner styles ignore the call, as does an empty array. Two or more colours set
        // background and text. With one colour, 0xFFFFFFFF gets 0xFF666666 text and any other
        // colour gets white text.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            if (colors.length > 1) {
                setBackgroundColor(colors[0]);
                mBottomText.setTextColor(colors[1]);
            } else if (colors.length > 0) {
                setBackgroundColor(colors[0]);
                mBottomText.setTextColor(colors[0] == 0xFFFFFFFF ? 0xFF666666 : 0xFFFFFFFF);
            }
        }
    }

    /**
     * The drag callbacks are empty; the footer's look changes only through state changes, the
     * animator and finish.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the layout not to send horizontal drags, which onHorizontalDrag
        // would ignore anyway.
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        if (!mLoadmoreFinished) {
            loadingView.setVisibility(VISIBLE);
            loadingView.startAnimator();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The return value is the number of milliseconds the layout waits before retracting: 500
        // after a normal load, 0 once no more data is flagged. success is not read.
        if (!mLoadmoreFinished) {
            loadingView.stopAnimator();
            loadingView.setVisibility(GONE);
            mBottomText.setText(REFRESH_FOOTER_FINISH);
            return 500;//延迟500毫秒之后再弹回
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mLoadmoreFinished) {
            switch (newState) {
                case None:
                    // Returning to None undoes any background swap made at ReleaseToLoad.
                    restoreRefreshLayoutBackground();
                    break;
                case PullUpToLoad:
                    mBottomText.setText(REFRESH_FOOTER_PULLUP);
                    break;
                case Loading:
                    mBottomText.setText(REFRESH_FOOTER_LOADING);
                    break;
                case ReleaseToLoad:
                    mBottomText.setText(REFRESH_FOOTER_RELEASE);
                    // Besides the label, the layout's background is swapped here for FixedBehind
                    // footers.
                    replaceRefreshLayoutBackground(refreshLayout);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change of value, so repeated calls with the same flag keep the current
        // label. It always returns true.
        if (mLoadmoreFinished != noMoreData) {
            mLoadmoreFinished = noMoreData;
            mBottomText.setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
            loadingView.stopAnimator();
            loadingView.setVisibility(GONE);
        }
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="API_FooterStyle">
    public RefreshFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        // Colours read in initView are not reapplied when the style is changed here.
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    /**
     * Unlike setPrimaryColors, this sets the label colour whatever the spinner style.
     */
    public RefreshFooter setAccentColor(@ColorInt int accentColor) {
        mBottomText.setTextColor(accentColor);
        return this;
    }

    //</editor-fold>

}
