/*
 * Handles the chat-history HTTP response for VODFragmentModel. A successful body is unpacked into
 * the model's vcm and listVCM fields, and a non-empty item list is handed, with its start time, to
 * a ChatDataBiz background task that reports to the caller's callback. A missing body or an empty
 * list is reported as success with null. The exception and failure paths both end in onFaile,
 * carrying the body or null.
 */
package com.evdanix.living_sdk.living.ui.vod.chatbiz;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.chat.vod.VodChatMessage;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VODFragmentModel$1 extends ApiCallBack<BaseModel<VodChatMessage>> {
    final VODFragmentModel this$0;

    final Context val$context;
    final VODFragmentContract.OnChatDataCallBack val$onChatDataCallBack;


    /**
     * apiContext goes to ApiCallBack, while context is kept separately for the ChatDataBiz task.
     */
    VODFragmentModel$1(VODFragmentModel model, Context apiContext, VODFragmentContract.OnChatDataCallBack onChatDataCallBack,
                       Context context) {
        super(apiContext);
        this.this$0 = model;
        this.val$onChatDataCallBack = onChatDataCallBack;
        this.val$context = context;
    }

    @Override
    public void onSuccess(BaseModel<VodChatMessage> modle) {
        // vcm and listVCM live on the outer model, so every response overwrites them.
        this.this$0.vcm = modle.getResInfo();
        if (this.this$0.vcm == null) {
            val$onChatDataCallBack.onSuccess(null);
            return;
        }
        VODFragmentModel.ChatDataBiz chatDataBiz;
        this.this$0.listVCM = this.this$0.vcm.getList_vcmItem();
        String startTime = this.this$0.vcm.getStartTime();
        if ((this.this$0.listVCM == null) || (this.this$0.listVCM.size() == 0)) {
            val$onChatDataCallBack.onSuccess(null);
            return;
        }
        chatDataBiz = this.this$0.new ChatDataBiz(this.this$0.listVCM, startTime, val$context, val$onChatDataCallBack);
        // The task takes no input parameters, so an empty Integer array is passed.
        Integer[] integers = new Integer[0];
        NBSAsyncTaskInstrumentation.execute(chatDataBiz, integers);
    }

    @Override
    public void onException(BaseModel modle) {
        // The body is passed on here, whereas onFailure passes null; VODFragmentPresenter uses
        // null versus non-null to choose error code 1 or 2.
        val$onChatDataCallBack.onFaile(modle);
    }

    @Override
    public void onFailure() {
        val$onChatDataCallBack.onFaile(null);
    }
}
