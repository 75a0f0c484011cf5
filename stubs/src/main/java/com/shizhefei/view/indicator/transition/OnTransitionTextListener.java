// Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view.indicator.transition.OnTransitionTextListener): styles each
// tab's text between the unselected and selected color and size (sp) as the selection moves.
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setSize(selectSize, unSelectSize);
        setColor(selectColor, unSelectColor);
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    // The tab's TextView: the tab itself, or the first TextView inside it.
    public TextView getTextView(View tabItemView, int position) {
        if (tabItemView instanceof TextView) {
            return (TextView) tabItemView;
        }
        if (tabItemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabItemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = getTextView(group.getChildAt(i), position);
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static int blend(int from, int to, float percent) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * percent);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * percent);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * percent);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * percent);
        return Color.argb(a, r, g, b);
    }
}
