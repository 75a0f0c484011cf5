/*
 * Applies the server reply to a nickname change on the name dialog activity; an exception reply
 * shows its state info as a short toast.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;

class ChangeNicknameCallBack extends ApiCallBack<BaseModel<String>> {
    final ChangeNicknameClickListener listener;
    ChangeNicknameCallBack(ChangeNicknameClickListener listener,Context ctx) {
        super(ctx);
        this.listener=listener;
    }
    @Override
    public void onException(BaseModel baseModle) {
        LivingToast.showToast(listener.activity.ctx,baseModle.getStateInfo(),Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(BaseModel<String> baseModle) {
        String changeNicknameStr=baseModle.getResInfo();
        // Only a result that LivingUtils.isNull rejects replaces nickName and the name view's
        // text; otherwise both keep their old values.
        if (!LivingUtils.isNull(changeNicknameStr)){
            listener.activity.nickName = changeNicknameStr;
            listener.activity.tv_name.setText(listener.activity.nickName);
        }
    }

    @Override
    public void onFailure() {

    }
}
