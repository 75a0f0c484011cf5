/*
 * Shows the share layout as a full-screen popup over a translucent black backdrop, with the popup
 * taking focus and using the popupAnimation style. A click listener on the inflated root dismisses
 * the window, so a tap that no child view handles closes it.
 */
package com.evdanix.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.evdanix.video.R;

public class DialogPop extends PopupWindow {
    private View mMenuView;
    @SuppressLint("InflateParams")
    public DialogPop(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.video_dialog_gotoshare, null);
        setContentView(mMenuView);

        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        //实例化一个ColorDrawable颜色为半透明

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击mMenuView时关闭弹出框
        mMenuView.setOnClickListener(new View.OnClickListener() {

            // The isShown check keeps dismiss from running when the root is not currently
            // displayed.
            public void onClick(View v) {
                if (mMenuView.isShown()) {
                    dismiss();
                }
            }
        });

    }

}
