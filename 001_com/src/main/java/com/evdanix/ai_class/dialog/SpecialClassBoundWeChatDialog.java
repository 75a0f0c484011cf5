/*
 * Shows a centered dialog with an image and three clickable areas: one to confirm, one to close
 * and one to open the integral page. getInstance sets the same cancel rules as the bind dialog:
 * the back key cancels it, a touch outside does not. setCallBack stores the image key and a
 * BindClickCallback borrowed from SpecialClassBindWeChatDialog. Both must be set before
 * onActivityCreated, which loads the image and wires the clicks only once.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.PicUrlHelper2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.FrescoImageUtils;

/**
 * 特殊商品优学模块-绑定微信成功弹窗
 * */
public class SpecialClassBoundWeChatDialog extends BaseDialogHelper {

    public static SpecialClassBoundWeChatDialog getInstance() {
        SpecialClassBoundWeChatDialog baseDialog = new SpecialClassBoundWeChatDialog();
        baseDialog.setCanceledBack(true);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setGravity(Gravity.CENTER);
        return baseDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_special_bound_wechat, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView =getView();
        SimpleDraweeView sdv_head =rootView.findViewById(R.id.sdv_head_img);
        FrescoImageUtils.setImageUri(sdv_head,PicUrlHelper2.getPicUrl(imageKey));
        ViewClickUtils.clicks(rootView.findViewById(R.id.view_bound), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // This dialog uses a different order from the bind dialog: it dismisses first,
                // then notifies the callback, then calls jumpWxRemindAction.
                dismiss();
                if (callback!=null){
                    callback.clickCallBack();
                }
              AiClassFrameHelper.getInstance().jumpWxRemindAction();
            }
        });
        ViewClickUtils.clicks(rootView.findViewById(R.id.view_close), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This area never dismisses, so the dialog stays open while jumpIntegralHomeAction runs.
        ViewClickUtils.clicks(rootView.findViewById(R.id.view_integral), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                AiClassFrameHelper.getInstance().jumpIntegralHomeAction();
            }
        });
    }
   public SpecialClassBoundWeChatDialog setAnimation(int mAnimation
    ) {
        setAnimations(mAnimation);
        return this;
    }

    String imageKey;
     /**
      * It uses the interface from SpecialClassBindWeChatDialog, so one listener implementation can
      * serve both dialogs.
      */
     SpecialClassBindWeChatDialog.BindClickCallback callback;
     /**
      * It must be called before the view is created, because the image key is read only in
      * onActivityCreated.
      */
     public SpecialClassBoundWeChatDialog setCallBack(SpecialClassBindWeChatDialog.BindClickCallback onClickListener, String imageCode) {
        callback = onClickListener;
        imageKey = imageCode;
        return this;
    }


}
