/*
 * A two-button message dialog whose message, two action labels, right-label colour resource and
 * per-button listeners are set through chained setters before it is shown. After the layout is
 * created, onActivityCreated copies the stored values into the views and routes both buttons to
 * this dialog's onClick. That handler runs the matching listener and then dismisses. Text and
 * colour pass through the saved-state Bundle, so a recreated dialog shows the same content; the
 * listeners are not saved.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;

import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class TwoBtContentDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private String contentSt, actionLeftSt, actionRightSt;
    private TextView contentTv, actionLeftTv, actionRightTv;
    private OnViewClickListener2 leftListener, rightListener;
    /**
     * Starts at -1 so that no colour is applied until setActionRightColor stores a resource id;
     * only values above zero are used, both when applying and when saving.
     */
    private int btRightColor = -1;

    /**
     * Sets whether back and an outside touch cancel the dialog, and sets its gravity, before
     * returning it for the chained setters.
     */
    public static TwoBtContentDialog getInstance(boolean isBack, boolean isTouchCanceledOutside, int gravity) {
        TwoBtContentDialog dialog = new TwoBtContentDialog();
        dialog.setCanceledBack(isBack);
        dialog.setCanceledOnTouchOutside(isTouchCanceledOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_twobt_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only non-empty values were saved, so a missing key leaves a string null. Bundle.getInt
        // returns 0 for a missing colour key, and 0 fails the later "> 0" test.
        if (savedInstanceState != null) {
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
            btRightColor = savedInstanceState.getInt("btRightColor");
        }

        View view = getView();
        contentTv = view.findViewById(R.id.tv_content);
        actionLeftTv = view.findViewById(R.id.tv_action_left);
        actionRightTv = view.findViewById(R.id.tv_action_right);
        // An empty or null value keeps whatever text the layout itself defines for that view.
        if (!TextUtils.isEmpty(contentSt))
            contentTv.setText(contentSt);
        if (!TextUtils.isEmpty(actionLeftSt))
            actionLeftTv.setText(actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt))
            actionRightTv.setText(actionRightSt);
        // The field holds a colour resource id, not a colour, so it is resolved through the
        // context. For example, -1 or 0 leaves the layout colour unchanged.
        if (btRightColor > 0)
            actionRightTv.setTextColor(ContextCompat.getColor(getContext(), btRightColor));

        // Both buttons report to this dialog's onClick, which tells them apart by view id.
        ViewClickUtils.<TextView>setOnClickListener(actionRightTv, this);
        ViewClickUtils.<TextView>setOnClickListener(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftListener != null)
                leftListener.onClick(v);
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null)
                rightListener.onClick(v);
        } else {
            // A click from any other view returns early, so the dialog is not dismissed.
            return;
        }
        // Dismissal follows the listener call, and it also happens when no listener was set.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key is written only when it has a value. This matches the defaults read back in
        // onActivityCreated.
        if (!TextUtils.isEmpty(contentSt))
            outState.putString("content", contentSt);
        if (!TextUtils.isEmpty(actionLeftSt))
            outState.putString("actionLeft", actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt))
            outState.putString("actionRight", actionRightSt);
        if (btRightColor > 0)
            outState.putInt("btRightColor", btRightColor);
    }

    public TwoBtContentDialog setContentTv(String contentTv) {
        this.contentSt = contentTv;
        return this;
    }

    public TwoBtContentDialog setActionLeftTv(String actionLeftTv) {
        this.actionLeftSt = actionLeftTv;
        return this;
    }

    public TwoBtContentDialog setActionRightTv(String actionRightTv) {
        this.actionRightSt = actionRightTv;
        return this;
    }

    public TwoBtContentDialog setActionRightColor(@ColorRes int color) {
        this.btRightColor = color;
        return this;
    }

    public TwoBtContentDialog setOnLeftClickListener(OnViewClickListener2 listener) {
        this.leftListener = listener;
        return this;
    }

    public TwoBtContentDialog setOnRightClickListener(OnViewClickListener2 listener) {
        this.rightListener = listener;
        return this;
    }
}
