/*
 * Acts as a SmartRefreshLayout header made of a small spinner beside a line of text. The layout
 * drives it through onStateChanged, onStartAnimator and onFinish. onStateChanged sets the pull and
 * release texts. onStartAnimator shows the spinner once the refresh begins, and onFinish hides it
 * and shows a success or failure text. The size, drag and horizontal callbacks are left empty, so
 * the header only swaps its text and the spinner's visibility.
 */
package com.evdanix.bang.view.headerfooter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * The module's default pull-to-refresh header (ApplicatonDelegate sets it for every
 * SmartRefreshLayout): a spinner while refreshing and a line of text that follows the pull.
 */
public class DuiabangRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Fixed UI strings for the states this header shows. Changing them changes what every
     * refreshing list displays.
     */
    private static final String TEXT_PULLING = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_FINISH = "刷新完成";
    private static final String TEXT_FAILED = "刷新失败";

    private final TextView title;
    private final ProgressBar progress;

    public DuiabangRefreshHeader(Context context) {
        this(context, null);
    }

    public DuiabangRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centres the spinner and text, and keeps the header at least 60dp tall even when the text
        // is smaller.
        setGravity(Gravity.CENTER);
        setMinimumHeight(SmartUtil.dp2px(60));
        progress = new ProgressBar(context);
        // The spinner stays hidden while the user is only dragging. onStartAnimator shows it.
        progress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        // A 20dp spinner with a 10dp gap to its right, so it sits just before the text.
        progressParams.rightMargin = SmartUtil.dp2px(10);
        addView(progress, progressParams);
        title = new TextView(context);
        title.setTextColor(0xff666666);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText(TEXT_PULLING);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide along with the content rather than stretch.
        return SpinnerStyle.Translate;
    }

    /**
     * The first colour becomes the background and the second the text colour. Extra colours are
     * ignored, and an empty array changes nothing.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
        }
    }

    /**
     * The size, drag and release callbacks are left empty. The text follows the pull through
     * onStateChanged alone.
     */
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
        // The spinner appears only when the refresh animation starts, not during the pull.
        progress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Hides the spinner and replaces the text with the outcome.
        progress.setVisibility(GONE);
        title.setText(success ? TEXT_FINISH : TEXT_FAILED);
        // Per the RefreshHeader contract, the returned value is how long, in milliseconds, the
        // finish text stays before the header closes.
        return 300;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returns false, so the layout never calls onHorizontalDrag.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Maps each pull state to a text. None also resets to the pull text, so the next drag
        // after a finish does not show the old result.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                title.setText(TEXT_PULLING);
                break;
            case ReleaseToRefresh:
                title.setText(TEXT_RELEASE);
                break;
            case Refreshing:
                title.setText(TEXT_REFRESHING);
                break;
            // Other states, such as the finishing ones, keep whatever text is current, so the
            // result text set in onFinish is not overwritten.
            default:
                break;
        }
    }
}
