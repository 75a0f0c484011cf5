// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter): the
// plain footer, a progress spinner and a line of text that follows the load-more state ("pull up
// to load more", "release to load", "loading", "no more data"). The spinner gets the id named
// srl_classics_progress when the app defines one, so the app can find it by that id.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_PULLING = "上拉加载更多";
    private static final String TEXT_RELEASE = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISH = "加载完成";
    private static final String TEXT_FAILED = "加载失败";
    private static final String TEXT_NOTHING = "没有更多数据了";

    private final TextView mTitleText;
    private final ProgressBar mProgressView;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        // attrs goes only to LinearLayout here, while the real ClassicsFooter also reads its own
        // styled attributes, such as text size, colors and spinner style, from it.
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartUtil.dp2px(60));
        // The real footer also shows an arrow beside the spinner that turns between the pull and
        // release states; this stub has no arrow.
        mProgressView = new ProgressBar(context);
        int progressId = getResources().getIdentifier("srl_classics_progress", "id", context.getPackageName());
        if (progressId != 0) {
            mProgressView.setId(progressId);
        }
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        progressParams.rightMargin = SmartUtil.dp2px(10);
        addView(mProgressView, progressParams);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(TEXT_PULLING);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // Size of the spinner, in dp.
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = SmartUtil.dp2px(size);
        mProgressView.setLayoutParams(params);
        return this;
    }

    // Text size of the title, in sp.
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // This stub always returns Translate; the real footer's style can be changed with
        // setSpinnerStyle or a layout attribute.
        return SpinnerStyle.Translate;
    }

    // The first color is the background, the second the text color.
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!mNoMoreData) {
            mProgressView.setVisibility(VISIBLE);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(GONE);
        if (!mNoMoreData) {
            mTitleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
            // This stub uses a fixed 300 ms; the real footer returns a delay that can be set with
            // setFinishDuration.
            return 300;
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(TEXT_PULLING);
                break;
            case ReleaseToLoad:
                mTitleText.setText(TEXT_RELEASE);
                break;
            case Loading:
                mTitleText.setText(TEXT_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mProgressView.setVisibility(GONE);
            mTitleText.setText(noMoreData ? TEXT_NOTHING : TEXT_PULLING);
        }
        return true;
    }
}
