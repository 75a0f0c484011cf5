/*
 * Receives WeChat SDK payment results and forwards them to the callback held by the PayCreater
 * singleton. onCreate builds the IWXAPI from the app id string resource and hands it the launching
 * intent, and onNewIntent does the same for each later intent. onResp reports book payments
 * through payBookSuccess or payBookFail. Other WeChat pay responses go through paySuccess or
 * payFail and are also broadcast locally with their errCode. The activity finishes after every
 * response, and onCreateDialog delegates to PermissionDialogProxy.
 */
package com.evdanix.duiba.teacherCard.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evdanix.commonresource.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.clientZfb.paypost.creater.PayCreater;

import unnamed.LocalBroadcaster;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    // Calls the original Activity.onCreateDialog, bypassing the proxy
    final Dialog callSuperOnCreateDialog(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi must exist before handleIntent here, because onNewIntent reuses the same instance
        // for later deliveries.
        wxApi = WXAPIFactory.createWXAPI(this, this.getString(R.string.diff_ali_wechat_appid));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        return PermissionDialogProxy.createDialog(WXPayEntryActivity.this, id, args);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the activity instance
        // is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }


    @Override
    public void onResp(final BaseResp resp) {


        // The book-payment check comes first, so a book payment takes this branch whatever the
        // response type is, and it sends no broadcast.
        if (PayCreater.getInstance().isBookPay()) {

            switch (resp.errCode) {
                case 0:
                    // Callbacks run 500 ms later on the main looper, after finish() below has
                    // already been called, so the runnables read only PayCreater state and not
                    // this activity.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            PayCreater.getInstance().callBack.payBookSuccess(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    break;
                // An errCode of -1 on a book payment is reported to the caller as a failure.
                case -1:
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayCreater.getInstance().callBack.payBookFail(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    break;
                case -2:
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayCreater.getInstance().callBack.payBookFail(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    // Cancellation (-2) reports a failure and also shows a short toast reading
                    // "payment cancelled".
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                // -3 is treated like -1, as a failure with no toast.
                case -3:
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayCreater.getInstance().callBack.payBookFail(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    break;
            }
        }else  if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            PayCreater.getInstance().callBack.paySuccess(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    break;
                case -1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayCreater.getInstance().callBack.payFail(PayCreater.getInstance().orderId);

                        }
                    }, 500);
                    break;
                // -2 and -3 trigger no callback in this branch, so the broadcast below is the only
                // notice listeners get.
                case -2:
                    break;
                case -3:
                    break;
            }

            // The broadcast is sent for every errCode in this branch and carries the raw code
            // under _wxapi_baseresp_errcode with action ACTION.DUIBA.WxPayResult.
            Intent intent = new Intent();
            intent.setAction("ACTION.DUIBA.WxPayResult");
            intent.putExtra("_wxapi_baseresp_errcode", resp.errCode);
            LocalBroadcaster.getInstance(this.getApplicationContext()).sendBroadcast(intent);
        }
        // finish() runs for any response, including one neither branch handles, so the activity
        // closes once the result arrives.
        finish();

    }
}
