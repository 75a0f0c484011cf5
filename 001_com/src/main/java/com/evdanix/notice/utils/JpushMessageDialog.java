/*
 * Shows a push message image in a dialog, either as an animated GIF that Fresco loads from a local
 * file or as a bitmap resized to two thirds of the screen width. Each factory sets the cancel
 * behaviour, gravity and entity, plus a bitmap or a GIF path. onActivityCreated chooses the branch
 * and dismisses at once if that branch's source is missing. A tap on the image passes the entity
 * to the listener and then closes the dialog. Every dismissal recycles the bitmap, so the dialog
 * owns it once it is set.
 */
package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.notice.R;
import com.evdanix.notice.model.JpushMessageEntity;
import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.utils.PicUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.MessageClickListener;

/**
 * 推送消息图片弹框（支持gif）
 */
public class JpushMessageDialog extends BaseDialogHelper implements OnViewClickListener2 {
    private SimpleDraweeView messageView;
    private MessageClickListener clickListener;
    private JpushMessageEntity messageEntity;
    /**
     * Used only in the non-GIF branch; it is recycled and cleared on dismissal, so the caller must
     * not draw it after handing it over.
     */
    private Bitmap bitmap;
    private String gifPath;

    /**
     * Builds a dialog for a static image; the bitmap is used only when PicUtils does not report
     * the entity's image as a GIF.
     */
    public static JpushMessageDialog getInstance(boolean canceledBack,
                                                 boolean canceledOnTouchOutside,
                                                 int gravity,
                                                 JpushMessageEntity messageEntity,
                                                 Bitmap bitmap) {
        JpushMessageDialog dialog = new JpushMessageDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        dialog.setData(messageEntity);
        dialog.setBitmap(bitmap);
        return dialog;
    }

    /**
     * Builds a dialog for a GIF; the path is used only when the entity's image is reported as a
     * GIF, and the dialog closes if no file exists there.
     */
    public static JpushMessageDialog getInstance(boolean canceledBack,
                                                 boolean canceledOnTouchOutside,
                                                 int gravity,
                                                 JpushMessageEntity messageEntity,
                                                 String gifPath) {
        JpushMessageDialog dialog = new JpushMessageDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        dialog.setData(messageEntity);
        dialog.setGifPath(gifPath);
        return dialog;
    }

    public JpushMessageDialog setOnClickListener(MessageClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public JpushMessageDialog setData(JpushMessageEntity messageEntity) {
        this.messageEntity = messageEntity;
        return this;
    }

    public JpushMessageDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public JpushMessageDialog setGifPath(String gifPath) {
        this.gifPath = gifPath;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.notice_dialog_jpush_message, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        messageView = view.findViewById(R.id.dv_message);
        // The branch follows the entity's image string, not which factory was called, so the
        // source matching that string must have been set.
        if (PicUtils.picIsGifByEndString(messageEntity.getImage())) {
            if (FileUtils.isFileExists(gifPath)) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageView.getLayoutParams();
                // The GIF gets a fixed dp box whatever the file's own dimensions are.
                layoutParams.width = PicUtils.dip2px(180f);
                layoutParams.height = PicUtils.dip2px(249.33f);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("file://" + gifPath))
                        .setAutoPlayAnimations(true)
                        .build();
                messageView.setController(controller);
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            if (bitmap != null && !bitmap.isRecycled()) {
                //设置为屏幕宽度的2/3
                int screenWidth = PicUtils.getScreenWidth();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageView.getLayoutParams();
                // Example: a 1080 px wide screen gives a 720 px wide view.
                layoutParams.width = (int) (screenWidth * (2f / 3f));
                //按宽250dp等比例计算高度
                int height = bitmap.getHeight() * 250 / bitmap.getWidth();
                // The resized bitmap replaces the field, so it is the one recycled on dismissal.
                bitmap = JpushMessageManager.zoomImg(bitmap, PicUtils.dip2px(250), PicUtils.dip2px(height));
                messageView.setImageBitmap(bitmap);
            } else {
                dismissAllowingStateLoss();
            }
        }
        unnamed.ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
        unnamed.ViewClickUtils.setOnClickListener(messageView, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.dv_message) {
            //点击需要关闭dialog
            if (clickListener != null) {
                // The listener runs before dismissal, while the bitmap is still alive.
                clickListener.onClickImpl(view, messageEntity);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // The field is nulled after recycling so that a second dismissal does not recycle it
        // again.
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
