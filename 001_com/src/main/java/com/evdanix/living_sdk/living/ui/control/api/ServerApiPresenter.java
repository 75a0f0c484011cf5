/*
 * Sends a saveTake request through ServerApi only when LivingUtils reports a network connection.
 * The success, failure and exception callbacks are all empty, so the result is not used.
 */
package com.evdanix.living_sdk.living.ui.control.api;

import android.app.Activity;

import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;

public class ServerApiPresenter{

    Activity ctx;
    public ServerApiPresenter(Activity ctx) {
        this.ctx=ctx;
    }
    public void saveTake(int userId, int roomId, int courseId) {
        if (LivingUtils.hasNetWorkConection(ctx)) {
            // The argument order differs from this method's own: roomId, courseId, the fixed
            // values 300000 and 1, then userId.
            new ServerApi().saveTake(roomId, courseId, 300000, 1, userId, new ApiCallBack<BaseModel<String>>(ctx){
                @Override
                public void onSuccess(BaseModel<String> modle) {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onException(BaseModel modle) {

                }
            }) ;
        }
    }

}
