/*
 * Shows a dialog with a title and two action buttons, built with chained setters after
 * getInstance. The title, button texts and title line count are stored in fields and applied in
 * onActivityCreated, and the same values are saved to and restored from the instance Bundle. The
 * right button color can be set before or after the view exists. Each button calls its optional
 * listener and then dismisses the dialog.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class TwoBtTitleDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private android.widget.TextView titleTv,//标题
            actionLeftTv,
            actionRightTv;
    private OnViewClickListener2 rightClickListener,leftClickListener;
    private String title;
    private String actionLeft;
    private String actionRight;
    /**
     * Holds a color value, not a resource id; 0 means unset and keeps the layout color.
     */
    private int rightTextColor;  // 右侧文字颜色
    /**
     * Maximum title lines; the default 1 is neither applied nor saved, so a one-line limit comes
     * from the layout.
     */
    private int titleLines = 1;//标题行数

    public static TwoBtTitleDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog dialog = new TwoBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_two_bt_title, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title");
            // Falls back to 1 when the key is missing, matching the save step that leaves the
            // default out.
            titleLines = savedInstanceState.getInt("line", 1);
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
        }
        View rootView = getView();
        titleTv = rootView.findViewById(R.id.tv_title);
        actionLeftTv = rootView.findViewById(R.id.tv_action_left);
        actionRightTv = rootView.findViewById(R.id.tv_action_right);
        // Applies a color that was set before the view existed; setRightTextColor handles the case
        // where the view is already there.
        if (rightTextColor != 0) {
            actionRightTv.setTextColor(rightTextColor);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            actionLeftTv.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightTv.setText(actionRight);
        }
        // For example, setTitleTvLine(3) stores 3, which passes this check and limits the title to
        // three lines.
        if (titleLines!=1){
            titleTv.setMaxLines(titleLines);
        }
        // One handler serves both buttons, and onClick tells them apart by view id.
        ViewClickUtils.setOnClickListener(actionRightTv, this);
        ViewClickUtils.setOnClickListener(actionLeftTv, this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs first and dismiss follows; clicks from any other view leave the dialog
        // open.
        if (id==R.id.tv_action_left){
            if (leftClickListener!=null){
                leftClickListener.onClick(v);
            }
            dismiss();
        }else if(id==R.id.tv_action_right){
            if (rightClickListener!=null){
                rightClickListener.onClick(v);
            }
            dismiss();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        // Only a non-default line count is stored, and onActivityCreated reads it back with 1 as
        // the fallback.
        if (titleLines!=1){
            outState.putInt("line",titleLines);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }

    }

    /**
     * title
     *
     * @param title 标题
     */
    public TwoBtTitleDialog setTitleTv(final String title) {
        this.title = title;
        return this;
    }
    public TwoBtTitleDialog setTitleTvLine(int line){
        this.titleLines=line;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(final String rightText) {
        this.actionRight = rightText;
        return this;
    }

    public TwoBtTitleDialog setActionLeftTv(final String leftText) {
        this.actionLeft = leftText;
        return this;
    }

    //设置右侧按钮字体颜色
    public TwoBtTitleDialog setRightTextColor(int rightTextColor) {
        // Colors the button at once if the view is already set up; otherwise onActivityCreated
        // applies the stored value later.
        this.rightTextColor = rightTextColor;
        if (actionRightTv!=null){
            actionRightTv.setTextColor(rightTextColor);
        }
        return this;
    }
    public TwoBtTitleDialog setOnRightClickListener(OnViewClickListener2 listener){
        this.rightClickListener=listener;
        return this;
    }

    public TwoBtTitleDialog setOnLeftClickListener(OnViewClickListener2 listener){
        this.leftClickListener=listener;
        return this;
    }

}
