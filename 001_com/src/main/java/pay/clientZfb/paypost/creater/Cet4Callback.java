/*
 * Handles payment results for the payment web view. Each result wraps the order id and the global
 * appType in a WapLoginFree, turns it into a page URL and posts a FinishPayWebEvent on the default
 * EventBus. Subclasses provide the user, a Context, and the goods-detail, TMall, group-join and
 * back-button actions. jumpToGoodsDetail forwards the bundle's "comId" to toGoodsDetail only when
 * it passes CommonUtils.checkString. bookCanBack returns true and most other navigation callbacks
 * do nothing. CallBack methods not defined here, such as getToken or jumpToByType, are left to
 * concrete subclasses.
 */
package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.freelogin.WapLoginFreeUser;
import pay.freelogin.WapLoginFreeUtis;
import pay.webview.FinishPayWebEvent;

import unnamed.PayWebView;

/**
 * description ：四级公司回调实现
 */

public abstract class Cet4Callback implements CallBack {
    public abstract WapLoginFreeUser getWapLoginUser();

    public abstract Context getContext();

    @Override
    public WapLoginFreeUser getWapUserInfo() {
        // Returns the subclass's user object itself, mutated in place. When
        // CommonUtils.checkString rejects the current device id, a generated unique id is stored.
        // If that lookup throws, the device id is set to an empty string instead, so the exception
        // does not reach the caller.
        WapLoginFreeUser wapLoginFreeUser = getWapLoginUser();
        try {
            if (!CommonUtils.checkString(wapLoginFreeUser.getDeviceId())) {
                wapLoginFreeUser.setDeviceId(CommonUtils.getUniqueID());
            }
        } catch (Exception e) {
            wapLoginFreeUser.setDeviceId("");
        }
        return wapLoginFreeUser;
    }

    @Override
    public void jumpToClass(Bundle bundle) {

    }

    @Override
    public void jumpToGoodsDetail(Bundle bundle) {
        // A null bundle, or a comId rejected by CommonUtils.checkString, makes this a no-op.
        if (bundle != null && CommonUtils.checkString(bundle.getString("comId"))) {
            toGoodsDetail(bundle.getString("comId"));
        }
    }

    public abstract void toGoodsDetail(String comId);

    public abstract void toTMall(String sku);

    public abstract void joinWechatGroup();

    @Override
    public void jumpToBaiduPay(Bundle bundle) {

    }

    @Override
    public void operate(Bundle bundle) {

    }

    @Override
    public void operateBookSuccess(Bundle bundle) {

    }

    @Override
    public void login(Bundle bundle) {

    }

    @Override
    public void jumpToZhichi(Bundle bundle) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payBookSuccess(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        // Book success builds its URL differently from the other results. os and urlType are set
        // on the WapLoginFree itself, then both objects are serialised with Gson and passed to
        // WapLoginFreeUtis rather than WapJumpUtils.
        wlf.setOs(2);
        wlf.setUrlType("44");
        //设置 AppType
        wlf.setAppType(PayCreater.getInstance().appType);
        Gson gson = new Gson();
        // Serialises getWapLoginUser directly, so the device-id filling done in getWapUserInfo is
        // not applied to this request.
        String json = gson.toJson(getWapLoginUser());
        String goon = WapLoginFreeUtis.getWapLoginFreeUrl(json, gson.toJson(wlf));
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void payBookFail(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        String urlType = "45";
        // Uses getWapUserInfo, so the posted URL is built from a user whose device id has been
        // checked and filled.
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void paySuccess(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        // When the builder's isSSX flag was set, series 1 is added. This happens only on success;
        // payFail never sets a series.
        if (PayCreater.getInstance().isSSX) {
            wlf.setSeries(1);
        }
        String urlType = "5";
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        // Logs the calling thread's name before posting, matching the log in payFail, since
        // EventBus delivery can depend on the posting thread.
        Log.d("payment", "paySuccess:" + Thread.currentThread().getName());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void payFail(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        String urlType = "6";
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        Log.d("payment", "payFail:" + Thread.currentThread().getName());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void updateUserState() {

    }

    public abstract void onBackBtnClick();


    @Override
    public void jumpToIntegralCenter(Context context) {

    }

    @Override
    public void jumpToLogin(Context context, String url) {

    }

    @Override
    public void jumpToWxMiniProject(String miniProjectID) {

    }

    @Override
    public void jumpToInsurance(String url) {

    }

    @Override
    public boolean bookCanBack(PayWebView webView, Activity activity) {
        return true;
    }

    @Override
    public void jumpToPingjia(String url) {

    }

    @Override
    public void jumpHaimiPay(Bundle bundle) {

    }

    @Override
    public void onClickBookGoodsConfirmPayBtn() {

    }

    @Override
    public void goMain() {

    }

    @Override
    public void SJJ_showDialog(Activity activity, String code, int btnCount) {

    }

    @Override
    public void showDialog(Context context, int appType) {

    }

    @Override
    public void js_jumpToGoodsDetail(String json) {

    }

    @Override
    public void js_jumpToGoodsList(String json) {

    }

    @Override
    public void jsToDayPractice(Context context) {

    }

    @Override
    public void jsToBookOrderList(Context context) {

    }

}
