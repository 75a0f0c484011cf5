/*
 * Builds a loading dialog in code on top of BaseDialogHelper: the constructor disables back-button
 * dismissal and centers the dialog, and createView assembles a rounded dark panel holding a
 * spinner and an optional caption. setTitleTv has effect only if called before the view is
 * created, since title is read only in createView.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * 加载中对话框：转圈加文字，默认返回键不能关闭。
 */
public class ProgressDialog extends BaseDialogHelper {

    private String title;

    public ProgressDialog() {
        setCanceledBack(false);
        setGravity(Gravity.CENTER);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // 20dp in pixels, reused as panel padding, with half of it as corner radius and caption
        // top gap; at density 2.0 that is 40px padding and a 20px radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        // A null or empty title adds no TextView, leaving only the spinner.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setPadding(0, padding / 2, 0, 0);
            layout.addView(titleView);
        }
        return layout;
    }

    public ProgressDialog setTitleTv(String title) {
        this.title = title;
        return this;
    }

    // 返回键是否可以关闭
    public void setBack(boolean back) {
        setCanceledBack(back);
    }
}
