/*
 * Shows a message bitmap in a dialog as it is, with no resizing. The factory sets the cancel
 * behaviour, gravity, entity and bitmap. onActivityCreated displays the bitmap, or dismisses at
 * once if it is missing or already recycled. The close icon dismisses; tapping the image passes
 * the entity to the listener first. Every dismissal recycles the bitmap, so the dialog owns it
 * once setBitmap has run.
 */
package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdanix.notice.R;
import com.evdanix.notice.model.JpushMessageEntity;
import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.MessageClickListener;

/**
 * 消息图片弹框
 */
public class OtherMessageDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private ImageView messageView;
    private MessageClickListener clickListener;
    private JpushMessageEntity messageEntity;
    /**
     * Owned by the dialog after setBitmap, which recycles and clears it on dismissal.
     */
    private Bitmap bitmap;

    public static OtherMessageDialog getInstance(boolean canceledBack,
                                                 boolean canceledOnTouchOutside,
                                                 int gravity,
                                                 JpushMessageEntity messageEntity,
                                                 Bitmap bitmap) {
        OtherMessageDialog dialog = new OtherMessageDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        dialog.setData(messageEntity);
        dialog.setBitmap(bitmap);
        return dialog;
    }

    public OtherMessageDialog setOnClickListener(MessageClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public OtherMessageDialog setData(JpushMessageEntity messageEntity) {
        this.messageEntity = messageEntity;
        return this;
    }

    public OtherMessageDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.notice_dialog_other_message, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        messageView = view.findViewById(R.id.dv_message);
        // A recycled bitmap cannot be drawn, so that case is treated like a missing one and the
        // dialog closes.
        if (bitmap != null && !bitmap.isRecycled()) {
            messageView.setImageBitmap(bitmap);
        } else {
            dismissAllowingStateLoss();
        }
        unnamed.ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
        unnamed.ViewClickUtils.setOnClickListener(messageView, this);
    }

    @Override
    public void onClick(View view) {
        // The image and the close icon share this handler and are told apart by view id.
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.dv_message) {
            //点击需要关闭dialog
            if (clickListener != null) {
                // Called before dismissal, so the listener still sees a live bitmap in the view.
                clickListener.onClickImpl(view, messageEntity);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Nulled after recycling so a second dismissal does not recycle again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
