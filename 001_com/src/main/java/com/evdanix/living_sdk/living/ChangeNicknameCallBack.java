package com.evdanix.living_sdk.living;

import android.content.Context;
import android.widget.Toast;

import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.http.ApiCallBack;

class ChangeNicknameCallBack extends ApiCallBack<BaseModle<String>> {
    final ChangeNicknameClickListener listener;
    ChangeNicknameCallBack(ChangeNicknameClickListener listener,Context ctx) {
        super(ctx);
        this.listener=listener;
    }
    @Override
    public void onException(BaseModle baseModle) {
        LivingToast.showToast(listener.activity.ctx,baseModle.getStateInfo(),Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(BaseModle<String> baseModle) {
        String changeNicknameStr=baseModle.getResInfo();
        if (!LivingUtils.isNull(changeNicknameStr)){
            listener.activity.nickName = changeNicknameStr;
            listener.activity.tv_name.setText(listener.activity.nickName);
        }
    }

    @Override
    public void onFailure() {

    }
}
