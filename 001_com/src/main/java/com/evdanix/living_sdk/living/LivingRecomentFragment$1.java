/*
 * Callback for the watchTeacherCourse request sent when a recommended lesson is chosen. All three
 * outcomes are empty, so the reply never changes the screen or the fragment's state.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;

class LivingRecomentFragment$1 extends ApiCallBack<BaseModel<String>> {
    final LivingRecomentFragment this$0;

    LivingRecomentFragment$1(LivingRecomentFragment fragment, Context context) {
        super(context);
        this.this$0 = fragment;
    }

    @Override
    public void onException(BaseModel modle) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(BaseModel<String> modle) {
    }
}
