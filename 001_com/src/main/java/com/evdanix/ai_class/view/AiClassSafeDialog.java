/*
 * Shows a dialog with a title, body text, an upper button, an optional lower button and a close
 * area, set up through chained setters before it is shown. The setters only store values in
 * fields. onActivityCreated takes those fields, or the copies saved in the Bundle after
 * recreation, and applies them to the inflated layout. onSaveInstanceState writes the same keys
 * that onActivityCreated reads, so the two must change together. Each recognised click runs the
 * matching listener, if one is set, and then dismisses the dialog.
 */
package com.evdanix.ai_class.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;

public class AiClassSafeDialog extends BaseDialogHelper implements OnViewClickListener2 {

    /**
     * onClick calls these before dismissing. They are not put in the Bundle, so after the dialog
     * is recreated both are null and the buttons only dismiss it.
     */
    private OnViewClickListener2 upClickListener;
    private OnViewClickListener2 downClickListener;

    /**
     * Each text is applied only when non-empty. Otherwise the view keeps the text from the layout.
     */
    private String titleText;
    private String contentText;
    private String actionUpText;
    private String actionDownText;

    /**
     * hideAction removes the lower button. classTheme swaps the close icon and the button
     * background and text color.
     */
    private boolean hideAction;
    private boolean classTheme;


    /**
     * Passes back-press cancelling, outside-touch cancelling and gravity to BaseDialogHelper.
     * Texts, flags and listeners are set afterwards with the chained setters.
     */
    public static AiClassSafeDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        AiClassSafeDialog dialog = new AiClassSafeDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_class_safe, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the saved values replace the fields. A text that was empty when saved
        // has no key, so getString returns null, isEmpty skips it, and the layout default stays.
        if (savedInstanceState != null) {
            titleText = savedInstanceState.getString("title");
            contentText = savedInstanceState.getString("content");
            actionUpText = savedInstanceState.getString("actionUp");
            actionDownText = savedInstanceState.getString("actionDown");
            hideAction = savedInstanceState.getBoolean("hide", false);
            classTheme  = savedInstanceState.getBoolean("isClassTheme", false);
        }

        View contentView = getView();

        // GONE rather than INVISIBLE, so the hidden button takes no space. Its click listener is
        // still registered below.
        if (hideAction) {
            contentView.findViewById(R.id.tv_action_down).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.tv_action_down).setVisibility(View.VISIBLE);
        }

        TextView titleView = contentView.findViewById(R.id.tv_title);
        TextView contentTv = contentView.findViewById(R.id.tv_content);
        TextView actionUp = contentView.findViewById(R.id.tv_action_up);
        TextView actionDown = contentView.findViewById(R.id.tv_action_down);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentTv.setText(contentText);
        }
        if (!TextUtils.isEmpty(actionUpText)) {
            actionUp.setText(actionUpText);
        }
        if (!TextUtils.isEmpty(actionDownText)) {
            actionDown.setText(actionDownText);
        }
        // The lower button is restyled only while it is visible. The upper button and close icon
        // change whenever classTheme is true.
        if(classTheme){
            iv_close.setImageResource(R.drawable.ai_v488_ic_class_theme_close);
            actionUp.setBackgroundResource(R.drawable.ai_shape_class_gradient_22);
            actionUp.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_604830));
            if(!hideAction) {
                actionDown.setBackgroundResource(R.drawable.ai_shape_class_gradient_22);
                actionDown.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_604830));
            }
        }
        // The close handler is bound to v_close, the id onClick checks, not to the iv_close image
        // restyled above.
        ViewClickUtils.setOnClickListener(contentView.findViewById(R.id.tv_action_up), this);
        ViewClickUtils.setOnClickListener(contentView.findViewById(R.id.tv_action_down), this);
        ViewClickUtils.setOnClickListener(contentView.findViewById(R.id.v_close), this);
    }

    @Override
    public void onClick(View v) {
        // Example: tapping tv_action_up runs upClickListener if set and then dismisses. Tapping
        // v_close only dismisses.
        int id = v.getId();
        if (id == R.id.tv_action_up) {
            if (upClickListener != null) upClickListener.onClick(v);
        } else if (id == R.id.tv_action_down) {
            if (downClickListener != null) downClickListener.onClick(v);
        } else if (id != R.id.v_close) {
            // clicks from any other view leave the dialog open
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty texts are skipped, so no key is written for them. The two booleans are always
        // written.
        if (!TextUtils.isEmpty(titleText)) {
            outState.putString("title", titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            outState.putString("content", contentText);
        }
        if (!TextUtils.isEmpty(actionUpText)) {
            outState.putString("actionUp", actionUpText);
        }
        if (!TextUtils.isEmpty(actionDownText)) {
            outState.putString("actionDown", actionDownText);
        }
            outState.putBoolean("hide", hideAction);
            outState.putBoolean("isClassTheme",classTheme);
    }


    /**
     * Setters only store the value, so they must be called before onActivityCreated runs for the
     * change to appear.
     */
    public AiClassSafeDialog setTitleTv(String content) {
        titleText = content;
        return this;
    }

    public AiClassSafeDialog setContentTv(String content) {
        contentText = content;
        return this;
    }

    public AiClassSafeDialog setActionUpTv(String content) {
        actionUpText = content;
        return this;
    }

    public AiClassSafeDialog setActionDownTv(String content) {
        actionDownText = content;
        return this;
    }

    public AiClassSafeDialog setHideAction(boolean hideAction) {
        this.hideAction = hideAction;
        return this;
    }

    public AiClassSafeDialog setClassTheme(boolean classTheme) {
        this.classTheme = classTheme;
        return this;
    }

    /**
     * The listener is called with the clicked view, just before dismiss.
     */
    public AiClassSafeDialog setOnUpClickListener(OnViewClickListener2 listener) {
        this.upClickListener = listener;
        return this;
    }

    public AiClassSafeDialog setOnDownClickListener(OnViewClickListener2 listener) {
        this.downClickListener = listener;
        return this;
    }

}
