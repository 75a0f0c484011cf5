/*
 * Shows a dialog offering three choices (continue, leave or ask a question) and reports the chosen
 * one through a listener. The constructor stores whether the ask option should appear.
 * onViewCreated finds the option views in the given view, hides the ask option when that flag is
 * false, and wires each option to close the dialog and then call the matching listener method. The
 * listener may be set at any time before a click, since each click reads the field only when it
 * happens.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;

/**
 * Content: 退出 or 向老师提问
 */
public class BackAskDialog extends DialogAlarm {

    private Context context;
    private ViewGroup mGoOnView;
    private ViewGroup mBackView;
    private ViewGroup mAskView;
    private TextView mAskText;
    /**
     * Defaults to true, but the constructor always overwrites it with its argument.
     */
    private boolean isShowAsk = true;
    private boolean isVip;

    public BackAskDialog(Context context, boolean isVip, boolean isShowAsk) {
        super(context);
        this.isVip = isVip;
        this.context = context;
        this.isShowAsk = isShowAsk;
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
        // itself, not the layout's own root.
        View view = layoutInflater.inflate(LivingResIds.LayoutRes.living_dialog_backask, viewGroup, true);
        return view;
    }

    @Override
    public void onViewCreated(View view) {
        mGoOnView = (ViewGroup) view.findViewById(LivingResIds.IdRes.view_goon);
        mBackView = (ViewGroup) view.findViewById(LivingResIds.IdRes.view_leave);
        mAskView = (ViewGroup) view.findViewById(LivingResIds.IdRes.view_ask);
        mAskText = (TextView) view.findViewById(LivingResIds.IdRes.ask_tv);

        // GONE also removes the ask option from layout, so the other options take its space; its
        // click listener is still set below but cannot fire while hidden.
        if (!isShowAsk) {
            mAskView.setVisibility(View.GONE);
        }

        mGoOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a listener that opens another
                // screen or dialog does so after this one has closed.
                dismiss();
                if (operatorListener != null) {
                    operatorListener.goOn();
                }
            }
        });

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (operatorListener != null) {
                    operatorListener.backSure();
                }
            }
        });

        mAskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (operatorListener != null) {
                    operatorListener.askTeacher();
                }
            }
        });
    }

    /**
     * May stay null; every click handler checks it, so a click with no listener only closes the
     * dialog.
     */
    OnOperatorListener operatorListener;

    public void setOnOperatorListener(OnOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    public interface OnOperatorListener {
        void goOn();

        void backSure();

        void askTeacher();
    }
}
