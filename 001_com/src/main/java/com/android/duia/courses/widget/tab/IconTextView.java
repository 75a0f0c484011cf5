/*
 * Tab view that places an icon at the start edge and a label at the end edge of a FrameLayout and
 * scales the label between a large and a normal pixel size. setProgress turns a ratio into a text
 * size, text colour and icon opacity, then asks for a new layout. onMeasure makes the view wide
 * enough for either text extreme and then reapplies the size for the stored progress, so the two
 * methods must agree on the same formula.
 */
package com.android.duia.courses.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 课程页面用到的tab图标和文字一起的view
 * 根据滑动和点击动态调整文字大小
 */

public class IconTextView extends FrameLayout {

    private final TextView title;

    private final ImageView icon;

    /**
     * Only stores the value; it takes effect on the next setSelect, setProgress or measure pass.
     */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    /**
     * Both sizes are in pixels because every call applies them with COMPLEX_UNIT_PX, so the
     * defaults 22 and 15 are raw pixels, not sp.
     */
    private float maxTextSize = 22;

    private float normalTextSize = 15;

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        title = new TextView(context);
        // Both children sit in the same frame, so they could overlap; onMeasure widens the view to
        // leave room for the icon beside the normal-size text.
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER);
        title.setLayoutParams(p);
        icon = new ImageView(context);
        icon.setLayoutParams(iconParams);
        addView(icon);
        addView(title);
    }

    public void setTitle(String t) {
        title.setText(t);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Jumps straight to an end size without touching progress, colour or icon alpha.
     */
    public void setSelect(boolean checked) {
        if (checked) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }
    }

    /**
     * Kept so onMeasure can restore the interpolated size after it temporarily changes the text
     * size to measure.
     */
    private float progress;

    public void setProgress(final float ratio) {
        progress = ratio;
        // Posted to the title's message queue, so the change runs later on the UI thread, using
        // the final ratio captured here.
        title.post(new Runnable() {
            @Override
            public void run() {
                // Ratio 0 gives maxTextSize and ratio 1 gives normalTextSize; with the defaults
                // and ratio 0.4 the size is 22 - 7 * 0.4 = 19.2 px.
                float textSize = maxTextSize - Math.abs(maxTextSize - normalTextSize) * ratio;
                if (title.getTextSize() != textSize) {
                    // 改变文字颜色
                    if (title.getTextSize() < textSize) {
                        title.setTextColor(Color.parseColor("#ff282828"));
                    } else {
                        title.setTextColor(Color.parseColor("#7E7E7E"));
                    }

                }

                // Sizes here are applied in pixels, as setSelect and onMeasure also apply them.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize - Math.abs(maxTextSize - normalTextSize) * ratio);
                // The icon fades in as the label shrinks: it is invisible at the largest text size
                // and fully opaque at the normal size.
                icon.setAlpha(ratio);
                // Needed because the width computed in onMeasure depends on the icon and text
                // widths.
                requestLayout();
            }
        });

    }

    /**
     * 宽度取大号文字宽度与图标加常规文字宽度中的较大值，
     * 之后按当前滑动比例恢复文字大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the children first, so icon.getMeasuredWidth below holds a real value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Switches the text size briefly to measure the label at both extremes, then restores the
        // size that matches the current progress.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.maxTextSize);
        float widthBigText = title.getPaint().measureText(title.getText().toString());
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.normalTextSize);
        float widthSmallText = title.getPaint().measureText(title.getText().toString());
        float iconWidth = icon.getMeasuredWidth();
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize - Math.abs(maxTextSize - normalTextSize) * progress);

        // For example, large text 60 px, icon 24 px and normal text 40 px give max(60, 24 + 40 +
        // 10) = 74 px; the height is taken from the spec size whatever its mode.
        int measureWidth = (int) Math.max(widthBigText, iconWidth + widthSmallText + 10);
        setMeasuredDimension(measureWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    public IconTextView(@NonNull Context context) {
        this(context, null);
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setImageResource(Integer resId) {
        icon.setImageResource(resId);
    }

    /**
     * Forwards both arguments unchanged, so the value is read in whatever unit the first argument
     * names.
     */
    public void setTextSize(int complexUnitPx, float sp) {
        title.setTextSize(complexUnitPx, sp);
    }

    public void setTextColor(int colorPrimaryDark) {
        title.setTextColor(colorPrimaryDark);
    }
}
