/*
 * Exit prompt for the live room, built on DialogAlarm. The constructor only stores flags, and
 * onViewCreated reads them to decide which rows show and to attach click handlers. The continue,
 * leave and ask-teacher rows dismiss the dialog and then call the matching OnOperatorListener
 * method. The punch-card row calls goPunchCard and leaves the dialog open. The listener field is
 * read at click time, so it may be set before or after the dialog is shown.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

public class BackAskDialog extends DialogAlarm {

    private ViewGroup mGoOnView;
    private ViewGroup mBackView;
    private ViewGroup mAskView;
    private ViewGroup study_punchcard;
    private TextView mAskText;
    private boolean isVip;//  true --> VIP ; false --> 普通班
    private boolean isShowAsk = true;//是否显示问老师
    private Context context;
    private OnOperatorListener operatorListener;
    private boolean isShowClassShare;//是否显示晒笔记

    public BackAskDialog(Context context, boolean isVip, boolean isShowAsk, boolean isShowClassShare) {
        super(context);
        this.isVip = isVip;
        this.context = context;
        this.isShowAsk = isShowAsk;
        this.isShowClassShare=isShowClassShare;
    }

    @Override
    public View getView(ViewGroup mContentView) {
        // With attachToRoot true, inflate adds the layout to mContentView and returns mContentView
        // itself, not the inflated root.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.duia_living_dialog_backask, mContentView, true);
    }

    @Override
    public void onViewCreated(View mContentView) {
        mGoOnView = (ViewGroup) mContentView.findViewById(R.id.view_goon);
        mBackView = (ViewGroup) mContentView.findViewById(R.id.view_leave);
        mAskView = (ViewGroup) mContentView.findViewById(R.id.view_ask);
        mAskText = (TextView) mContentView.findViewById(R.id.ask_tv);
        study_punchcard = (ViewGroup) mContentView.findViewById(R.id.study_punchcard);

        if (!isShowAsk){
            mAskView.setVisibility(View.GONE);
        }
        // The share flag overrides isShowAsk. When it is set, the ask and leave rows are hidden
        // whatever isShowAsk says, leaving only continue and punch card visible.
        if (isShowClassShare){
            study_punchcard.setVisibility(View.VISIBLE);
            mAskView.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
        }else {
            study_punchcard.setVisibility(View.GONE);
        }


        mGoOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closing when the
                // listener reacts; with no listener set the tap just closes it.
                BackAskDialog.this.dismiss();
                if (operatorListener != null) {
                    operatorListener.goOn();
                }
            }
        });

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackAskDialog.this.dismiss();
                if (operatorListener != null) {
                    operatorListener.backSure();
                }
            }
        });

        mAskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackAskDialog.this.dismiss();
                if (operatorListener != null) {
                    operatorListener.askTeacher();
                }
            }
        });
        study_punchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here, so the dialog stays open after goPunchCard.
                if (operatorListener!=null){
                    operatorListener.goPunchCard();
                }
            }
        });
    }

    public interface OnOperatorListener {
        public void goOn();

        public void backSure();

        public void askTeacher();
        public void goPunchCard();


    }

    public void setOnOperatorListener(OnOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }
}
