/*
 * Shows a dialog with a title, a body text and two action buttons, configured through chained
 * setters called after getInstance. The setters only store values in fields, and onActivityCreated
 * later copies them into the inflated views, so a value set after the view is built is not
 * displayed. onSaveInstanceState writes the non-default fields to the Bundle and onActivityCreated
 * reads them back, so the texts, body gravity and right button color survive recreation. Either
 * button first calls its own optional listener and then dismisses the dialog.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 类说明：通用dialog，标题+内容显示，2个操作按钮
 */
public class TwoBtTitleContentDialog extends BaseDialogHelper implements OnViewClickListener2 {
    /**
     * Found in the inflated layout during onActivityCreated; they stay null before that.
     */
    private TextView titleTv,//标题
            contentTv,//内容
            actionLeftTv,
            actionRightTv;
    private String title;
    private String content;
    private String actionLeft;
    private String actionRight;
    /**
     * Color resource id for the right button; -1 means unset, and only values above zero are
     * applied or saved.
     */
    private int actionRightColor=-1;
    /**
     * Gravity for the body text; -99 marks it as unset, so the body keeps the layout's gravity
     * unless a caller supplies another value.
     */
    private int gravity=-99;
    private OnViewClickListener2 rightClickListener;
    private OnViewClickListener2 leftClickListener;

    /**
     * The gravity passed here goes to the base helper through setGravity and is separate from the
     * body text gravity set by setContentTvGravity.
     */
    public static TwoBtTitleContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity){
        TwoBtTitleContentDialog dialog = new TwoBtTitleContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.tc_dialog_two_bt_title_content, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null Bundle means the dialog is being recreated, so saved values replace the
        // fields. Missing keys read as null strings, -99 gravity and 0 color, and each of these
        // fails the checks below, leaving the layout defaults in place.
        if (null != savedInstanceState) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
            gravity = savedInstanceState.getInt("gravity", -99);
            actionRightColor=savedInstanceState.getInt("btRightColor");
        }
        View rootView = getView();
        titleTv = rootView.findViewById(R.id.tv_title);
        contentTv=rootView.findViewById(R.id.tv_content);
        actionLeftTv = rootView.findViewById(R.id.tv_action_left);
        actionRightTv = rootView.findViewById(R.id.tv_action_right);

        // Null or empty texts are skipped so the layout's own text stays visible.
        if (!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            contentTv.setText(content);
        }

        if (!TextUtils.isEmpty(actionLeft)) {
            actionLeftTv.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            actionRightTv.setText(actionRight);
        }
        // The initial -1 and a restored 0 both fail this check and leave the layout color
        // unchanged, while a positive resource id is resolved through the current context.
        if (actionRightColor>0){
            actionRightTv.setTextColor(ContextCompat.getColor(getContext(),actionRightColor));
        }
        if (gravity!=-99){
            contentTv.setGravity(gravity);
        }

        // Both buttons share this dialog as their handler, and onClick tells them apart by view
        // id.
        ViewClickUtils.setOnClickListener(actionRightTv, this);
        ViewClickUtils.setOnClickListener(actionLeftTv, this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss; a click from a view with any other id does nothing and
        // leaves the dialog open.
        if (id==R.id.tv_action_left){
            if (leftClickListener!=null){
                leftClickListener.onClick(v);
            }
            dismiss();
        }else if (id==R.id.tv_action_right){
            if (rightClickListener!=null){
                rightClickListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-default values are written, matching the fallbacks onActivityCreated uses when
        // a key is missing.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }
        if (gravity!=-99){
            outState.putInt("gravity",gravity);
        }
        if (actionRightColor>0){
            outState.putInt("btRightColor",actionRightColor);
        }

    }

    /**
     * title
     *
     * @param title 标题
     */
    public TwoBtTitleContentDialog setTitleTv(final String title) {
        this.title = title;
        return this;
    }
    public TwoBtTitleContentDialog setContentTv(String content){
        this.content=content;
        return this;
    }

    public TwoBtTitleContentDialog setActionRightTv(final String rightText) {
        this.actionRight = rightText;
        return this;
    }
    /**
     * Expects a color resource id, not a color value; ContextCompat.getColor resolves it when the
     * view is set up.
     */
    public TwoBtTitleContentDialog setActionRightColor(@ColorRes int colorRes){
        this.actionRightColor=colorRes;
        return this;
    }
    public TwoBtTitleContentDialog setContentTvGravity(int gravity){
        this.gravity=gravity;
        return this;
    }

    public TwoBtTitleContentDialog setActionLeftTv(final String leftText) {
        this.actionLeft = leftText;
        return this;
    }
    public TwoBtTitleContentDialog setOnRightClickListener(OnViewClickListener2 rightClickListener){
        this.rightClickListener=rightClickListener;
        return this;
    }
    public TwoBtTitleContentDialog setOnLeftClickListener(OnViewClickListener2 leftClickListener){
        this.leftClickListener=leftClickListener;
        return this;
    }
}
