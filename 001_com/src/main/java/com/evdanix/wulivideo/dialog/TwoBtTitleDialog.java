/*
 * Shows a confirmation dialog with a title and left and right buttons, configured through chained
 * setters before it is shown. The stored values are applied to the views in onActivityCreated and
 * written to the saved state, so they survive recreation. Each button runs its optional listener
 * and then dismisses the dialog.
 */
package com.evdanix.wulivideo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ViewClicks;

import duia.duiaapp.wulivideo.R;

public class TwoBtTitleDialog extends BaseDialogHelper implements OnViewClickListener2 {

    private TextView titleTv;
    private TextView leftActionTv;
    private TextView rightActionTv;

    private String title;
    /**
     * 1 keeps the layout's own line limit; any other value is applied through setMaxLines.
     */
    private int titleLines = 1;
    private String leftActionText;
    private String rightActionText;
    /**
     * -1 means no override. Only values above 0 are treated as a color resource id and resolved
     * through ContextCompat.getColor.
     */
    private int rightActionColor = -1;


    private OnViewClickListener2 leftClickListener;
    private OnViewClickListener2 rightClickListener;

    /**
     * Sets back-button cancel, outside-touch cancel and gravity on the new instance through the
     * base helper.
     */
    public static TwoBtTitleDialog getInstance(boolean isCanceledBack, boolean isCanceledOnTouchOutside, int gravity) {
        TwoBtTitleDialog instance = new TwoBtTitleDialog();
        instance.setCanceledBack(isCanceledBack);
        instance.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    /**
     * Setters return this so calls can be chained. The fields are read only in onActivityCreated,
     * so they must be set before the view is created.
     */
    public TwoBtTitleDialog setOnLeftClickListener(OnViewClickListener2 clickListener) {
        leftClickListener = clickListener;
        return this;
    }

    public TwoBtTitleDialog setOnRightClickListener(OnViewClickListener2 clickListener) {
        rightClickListener = clickListener;
        return this;
    }

    public TwoBtTitleDialog setTitleTv(String text) {
        this.title = text;
        return this;
    }
    public TwoBtTitleDialog setTitleTvLine(int titleLines) {
        this.titleLines = titleLines;
        return this;
    }

    public TwoBtTitleDialog setActionLeftTv(String leftActionText) {
        this.leftActionText = leftActionText;
        return this;
    }

    public TwoBtTitleDialog setActionRightTv(String rightActionText) {
        this.rightActionText = rightActionText;
        return this;
    }

    public TwoBtTitleDialog setActionRightColor(int rightActionColor ) {
        this.rightActionColor = rightActionColor;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tp_dialog_two_bt_title, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys are saved only for values that differ from the defaults, so a key that is missing
        // here reads back as null or 0, except the line count, which falls back to 1.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            titleLines = savedInstanceState.getInt("line", 1);
            leftActionText = savedInstanceState.getString("actionLeft");
            rightActionText = savedInstanceState.getString("actionRight");
            rightActionColor = savedInstanceState.getInt("btRightColor");
        }
        // getView is non-null here because createView has already inflated the layout. Empty texts
        // keep the layout's defaults.
        View parentView = getView();
        titleTv = parentView.findViewById(R.id.tv_title);
        leftActionTv = parentView.findViewById(R.id.tv_action_left);
        rightActionTv = parentView.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(leftActionText)) {
            leftActionTv.setText(leftActionText);
        }

        if (!TextUtils.isEmpty(rightActionText)) {
            rightActionTv.setText(rightActionText);
        }
        if(titleLines != 1){
            titleTv.setMaxLines(titleLines);
        }
        // With the default -1 the button keeps its layout color.
        if(rightActionColor >0){
            rightActionTv.setTextColor(ContextCompat.getColor(getContext(),rightActionColor));
        }
        ViewClicks.setOnClickListener(rightActionTv, this);
        ViewClicks.setOnClickListener(leftActionTv, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftClickListener != null) leftClickListener.onClick(v);
            dismiss();
        } else if (id == R.id.tv_action_right) {
            if (rightClickListener != null) rightClickListener.onClick(v);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key is written only under the same condition onActivityCreated uses to apply it, so
        // a restored dialog matches the original.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if(titleLines != 1){
            outState.putInt("line", titleLines);
        }
        if (!TextUtils.isEmpty(leftActionText)) {
            outState.putString("actionLeft", leftActionText);
        }

        if (!TextUtils.isEmpty(rightActionText)) {
            outState.putString("actionRight", rightActionText);
        }
        if(rightActionColor >0){
            outState.putInt("btRightColor", rightActionColor);
        }
    }
}
