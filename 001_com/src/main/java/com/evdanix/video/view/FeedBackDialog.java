/*
 * Builds a non-cancellable two-button alert that fills a shared alert layout with the download
 * dialog's title, message and button texts. Both constructors store the context and listener
 * before calling init, which needs both of them. The one listener is attached to the left and
 * right buttons, so it must tell them apart by the clicked view's id. Back presses and outside
 * touches are disabled, so the dialog does not close through them.
 */
package com.evdanix.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdanix.video.R;

public class FeedBackDialog extends  Dialog{
    private Context mContext;
    private View.OnClickListener mClickListener;

    public FeedBackDialog(Context context,View.OnClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener=clickListener;
        init();
    }



    public FeedBackDialog(Context context, int themeResId,View.OnClickListener clickListener) {
        super(context, themeResId);
        mContext = context;
        mClickListener=clickListener;
        init();

    }

    private void init(){
        View view = View.inflate(mContext, R.layout.video_dialog_alert, null);
        TextView tv_title = (TextView)view.findViewById(R.id.dialog_alert_title);
        TextView tv_content = (TextView)view.findViewById(R.id.dialog_alert_content);
        TextView tv_cancel = (TextView)view.findViewById(R.id.dialog_alert_left);
        TextView tv_confirm = (TextView)view.findViewById(R.id.dialog_alert_right);

        tv_title.setText(mContext.getString(R.string.video_download_dialog_title));
        tv_content.setText(mContext.getString(R.string.video_download_dialog_content));
        tv_cancel.setText(mContext.getString(R.string.video_download_dialog_left));
        tv_confirm.setText(mContext.getString(R.string.video_download_dialog_right));

        tv_cancel.setOnClickListener(mClickListener);
        tv_confirm.setOnClickListener(mClickListener);

        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
