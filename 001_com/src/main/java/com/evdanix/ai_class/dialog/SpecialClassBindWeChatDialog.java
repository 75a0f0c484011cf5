/*
 * Shows a centered dialog with an image and two clickable areas, one to close and one to bind.
 * getInstance fixes its cancel rules: the back key cancels it, but a touch outside does not.
 * setCallBack must be called before the view is created, because onActivityCreated reads imageKey
 * only once to load the image through FrescoImageUtils.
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
 * 特殊商品优学模块绑定微信弹窗
 * */

public class SpecialClassBindWeChatDialog extends BaseDialogHelper {

    public static SpecialClassBindWeChatDialog getInstance() {
        SpecialClassBindWeChatDialog baseDialog = new SpecialClassBindWeChatDialog();
        baseDialog.setCanceledBack(true);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setGravity(Gravity.CENTER);
        return baseDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_special_bind_wechat, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView =getView();
        SimpleDraweeView sdv_head =rootView.findViewById(R.id.sdv_head_img);
        // PicUrlHelper2.getPicUrl turns the key into the image address; if setCallBack was never
        // called, imageKey is still null when it is passed here.
        FrescoImageUtils.setImageUri(sdv_head,PicUrlHelper2.getPicUrl(imageKey));
        ViewClickUtils.clicks(rootView.findViewById(R.id.view_close), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewClickUtils.clicks(rootView.findViewById(R.id.view_bind), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The bind click notifies the callback first, then dismisses, then calls
                // jumpWxGZHBindAction on AiClassFrameHelper.
                if (callback!=null){
                    callback.clickCallBack();
                }
                dismiss();
                AiClassFrameHelper.getInstance().jumpWxGZHBindAction();
            }
        });

    }

   /**
    * Returns this so it can be chained with getInstance and setCallBack.
    */
   public SpecialClassBindWeChatDialog setAnimation(int mAnimation) {
       setAnimations(mAnimation);
        return this;
    }

    String imageKey;
   /**
    * SpecialClassBoundWeChatDialog reuses this BindClickCallback interface, so the same kind of
    * listener serves both dialogs.
    */
   SpecialClassBindWeChatDialog.BindClickCallback callback;
   /**
    * Stores both the callback and the image key in one call; neither is written to saved state.
    */
   public SpecialClassBindWeChatDialog setCallBack(SpecialClassBindWeChatDialog.BindClickCallback onClickListener, String imageCode) {
      callback = onClickListener;
      imageKey = imageCode;
      return this;
   }

    public interface BindClickCallback {
        void clickCallBack();
    }

}
