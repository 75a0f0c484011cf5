/*
 * Provides a load-more footer for SmartRefreshLayout: a centered label with a loading view beside
 * it, where the label text follows the layout's state through pull-up, release, loading and
 * finished. A no-more-data flag set through setNoMoreData shows the "all loaded" text and stops
 * onStartAnimator, onFinish and onStateChanged from changing anything. The spinner style and
 * colors come from the library's ClassicsFooter attributes. In FixedBehind style, the footer's
 * background is copied onto the refresh layout on release and put back when the state returns to
 * None.
 */
package com.evdanix.recruit.view;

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
import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import com.evdanix.tool_core.view.RefreshFotterLoadingView;

public class RefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    /**
     * These are mutable statics read at the moment a text is set, so reassigning them changes the
     * text on later updates of every footer.
     */
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在努力为您加载";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    /**
     * This default also serves as the fallback ordinal when the XML sets no spinner style.
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    private boolean mLoadmoreFinished = false;
    private RefreshFotterLoadingView loadingView;
    private TextView mBottomText;
    private Runnable restoreRunable;

    public RefreshFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context,  AttributeSet attrs ,int defStyleAttr){
        this.setGravity(Gravity.CENTER);
        this.setMinimumHeight(SmartUtil.dp2px(60));

        // The label receives the footer's own attrs and default style, so XML text attributes on
        // the footer also apply to it.
        mBottomText = new AppCompatTextView(context,attrs,defStyleAttr);//底部文本
        mBottomText.setTextColor(0xff666666);//设置颜色
        mBottomText.setTextSize(16);//设置大小
        mBottomText.setText(REFRESH_FOOTER_PULLUP);//设置文字显示
        this.addView(mBottomText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        loadingView = new RefreshFotterLoadingView(context);//底部图标
        LayoutParams textLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayout.gravity = Gravity.CENTER_VERTICAL;
        textLayout.leftMargin = SmartUtil.dp2px(10);
        this.addView(loadingView, textLayout);

        // The loading view stays visible only in the layout editor preview; at runtime
        // onStartAnimator shows it.
        if (!isInEditMode()) {
            loadingView.setVisibility(GONE);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);
        //设置样式
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];
        //主题色
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            int primaryColor = ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0);
            if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {//次要颜色
                setPrimaryColors(primaryColor, ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
            } else {
                setPrimaryColors(primaryColor);
            }
        } else if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setPrimaryColors(0, ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        ta.recycle();
    }

    private void replaceRefreshLayoutBackground(final RefreshLayout layout) {
        // This acts only in FixedBehind style and only once until a restore happens. The
        // runnable's field captures the layout's background when it is created, before the
        // footer's background replaces it.
        if (restoreRunable == null && mSpinnerStyle == SpinnerStyle.FixedBehind) {
            restoreRunable = new Runnable() {
                Drawable background = layout.getLayout().getBackground();
                @Override
                public void run() {
                    layout.getLayout().setBackgroundDrawable(background);
                }
            };
            layout.getLayout().setBackgroundDrawable(getBackground());
        }
    }

    private void restoreRefreshLayoutBackground() {
        // The runnable runs once and is then cleared, so the next release can capture the
        // background again.
        if (restoreRunable != null) {
            restoreRunable.run();
            restoreRunable = null;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * 动画开始
     *
     * @param refreshLayout 刷新布局
     * @param height        刷新头高度
     * @param maxDragHeight 刷新最大高度
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Once noMoreData is set, the loading animation never starts.
        if (!mLoadmoreFinished) { //如果加载没有完成,加载完成显示为false
            loadingView.setVisibility(View.VISIBLE);//显示加载图标
            loadingView.startAnimator();//加载开始动画

        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!mLoadmoreFinished) {
            loadingView.stopAnimator();
            loadingView.setVisibility(GONE);
            mBottomText.setText(REFRESH_FOOTER_FINISH);
            // The return value is the delay in milliseconds the layout waits before closing, which
            // keeps "finished" visible for 500 ms; with no more data the footer closes
            // immediately.
            return 500;
        }
        return  0;
    }

    public RefreshFooter setAccentColor(@ColorInt int accentColor) {
        mBottomText.setTextColor(accentColor);
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are ignored unless the style is FixedBehind. With one color, a white background
        // gets gray 0xff666666 text and any other background gets white text.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            if(colors.length > 1) {
                setBackgroundColor(colors[0]);
                mBottomText.setTextColor(colors[1]);
            } else if(colors.length > 0) {
                setBackgroundColor(colors[0]);
                mBottomText.setTextColor(colors[0] == 0xffffffff?0xff666666:0xffffffff);
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Text and loading view change only when the flag actually flips, and the method always
        // returns true.
        if (mLoadmoreFinished != noMoreData) {
            mLoadmoreFinished = noMoreData;
            if (noMoreData) {
                mBottomText.setText(REFRESH_FOOTER_ALLLOADED);
            } else {
                mBottomText.setText(REFRESH_FOOTER_PULLUP);
            }
            loadingView.stopAnimator();
            loadingView.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mLoadmoreFinished) { //如果加载没有完成
            switch (newState) {//新的状态
                // None has no break, so it restores the layout background and then falls through
                // to set the pull-up text.
                case None: //静止状态
                    restoreRefreshLayoutBackground();
                case PullUpToLoad://上拉加载开始
                    mBottomText.setText(REFRESH_FOOTER_PULLUP);
                    break;
                case Loading://正在加载
                    mBottomText.setText(REFRESH_FOOTER_LOADING);
                    break;
                case ReleaseToLoad://释放加载
                    mBottomText.setText(REFRESH_FOOTER_RELEASE);
                    // Entering release is where, in FixedBehind style, the footer's background is
                    // lent to the refresh layout.
                    replaceRefreshLayoutBackground(refreshLayout);
                    break;
            }
        }
    }

    /**
     * Changing the style after construction does not reapply the colors read from XML.
     */
    public RefreshFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }
}
