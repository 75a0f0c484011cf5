/*
 * Handles payment results for the payment web view. Each result wraps the order id and the global
 * appType in a WapLoginFree, turns it into a page URL and posts a FinishPayWebEvent on the default
 * EventBus. Subclasses provide the user, a Context and toTMall. Here the goods-detail callback
 * ignores its bundle, the payment results do not log, and nearly every navigation callback is
 * empty; bookCanBack returns true. CallBack methods not defined here, such as getToken or
 * showRobot, must come from concrete subclasses.
 */
package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
 * description ：公司回调实现
 */
public abstract class DuiaCallBack implements CallBack {
    public abstract WapLoginFreeUser getWapLoginUser();

    public abstract Context getContext();

    @Override
    public WapLoginFreeUser getWapUserInfo() {
        // Returns the subclass's user object, mutated in place. A device id rejected by
        // CommonUtils.checkString is replaced with a generated unique id, or with an empty string
        // if generating it throws.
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

    }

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

    public abstract void toTMall(String sku);

    @Override
    public void paySuccess() {

    }

    @Override
    public void payBookSuccess(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        // os and urlType travel inside the WapLoginFree here, because this path serialises both
        // objects with Gson for WapLoginFreeUtis instead of calling WapJumpUtils.
        wlf.setOs(2);
        wlf.setUrlType("44");
        //设置 AppType
        wlf.setAppType(PayCreater.getInstance().appType);
        Gson gson = new Gson();
        // Uses getWapLoginUser rather than getWapUserInfo, so the device id is sent as the
        // subclass stored it.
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
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void paySuccess(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        // Series 1 is added only for a successful payment while the PayCreater instance has isSSX
        // set; payFail sends no series.
        if (PayCreater.getInstance().isSSX) {
            wlf.setSeries(1);
        }
        String urlType = "5";
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void payFail(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        String urlType = "6";
        // All results except book success go through WapJumpUtils with the device-id-checked user
        // from getWapUserInfo.
        String goon = WapJumpUtils.getWapUrl(urlType, wlf, getWapUserInfo());
        EventBus.getDefault().post(new FinishPayWebEvent(goon));
    }

    @Override
    public void updateUserState() {

    }

    @Override
    public void showMiniProjectDialogAfterPay() {

    }

    @Override
    public void jumpToIntegralCenter(Context context) {

    }

    @Override
    public void jumpToLogin(Context context, String info) {

    }

    @Override
    public void notifyClassCourseType(String userClassType, String courseType, int networkService) {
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
    public void js_jumpToGoodsDetail(String json) {

    }

    @Override
    public void js_jumpToGoodsList(String json) {

    }

    @Override
    public void showDialog(Context context, int appType) {

    }

    @Override
    public void onClickBookGoodsConfirmPayBtn() {

    }

    @Override
    public void onClickGoodsDetailBuyBtn() {

    }
}
