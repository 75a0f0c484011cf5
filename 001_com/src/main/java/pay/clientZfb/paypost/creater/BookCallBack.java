/*
 * Adapts CallBack for book purchases. Subclasses supply the logged-in user, the login action and a
 * string-based operateBookSuccess. This class turns Bundle calls into those hooks and leaves most
 * navigation callbacks empty. Each payment result wraps the order id in a WapLoginFree and asks
 * WapJumpUtils for a page URL, using a result-specific type code and the user from
 * getWapLoginUser. It then posts that URL in a FinishPayWebEvent. CallBack methods not defined
 * here, such as the no-argument paySuccess, must be supplied by concrete subclasses.
 */
package pay.clientZfb.paypost.creater;

import android.os.Bundle;

import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.freelogin.WapLoginFreeUser;
import pay.webview.FinishPayWebEvent;

import unnamed.EventBusUtils;

/**
 * description ：图书公司回调实现
 */

public abstract class BookCallBack implements CallBack {
    public abstract WapLoginFreeUser getWapLoginUser();


    @Override
    public WapLoginFreeUser getWapUserInfo() {
        // Delegates straight to the subclass. Unlike the other company callbacks, it does not fill
        // in a device id here.
        return getWapLoginUser();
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
    public void jumpHaimiPay(Bundle bundle) {

    }

    @Override
    public void login(Bundle bundle) {
        toLogin(bundle);
    }

    @Override
    public void operate(Bundle bundle) {

    }

    @Override
    public void operateBookSuccess(Bundle bundle) {
        // A bundle without an "appType" key yields null, which is passed on unchanged to the
        // abstract overload.
        String appType = bundle.getString("appType");
        operateBookSuccess(appType);
    }

    public abstract void operateBookSuccess(String appType);

    @Override
    public void jumpToZhichi(Bundle bundle) {

    }

    public abstract void toLogin(Bundle bundle);

    @Override
    public void payBookSuccess(String planId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(planId);
        // The book result variants send only the order id; appType is added only in paySuccess and
        // payFail below.
        String goon = WapJumpUtils.getWapUrl("44", wlf,getWapLoginUser());
        EventBusUtils.post(new FinishPayWebEvent(goon));
    }

    @Override
    public void payBookFail(String planId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(planId);
        String goon = WapJumpUtils.getWapUrl("45", wlf,getWapLoginUser());
        EventBusUtils.post(new FinishPayWebEvent(goon));
    }

    @Override
    public void paySuccess(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        // Reads the shared singleton, so PayCreater.init must have run before a payment result
        // arrives, or getInstance returns null.
        wlf.setAppType(PayCreater.getInstance().appType);
        String goon = WapJumpUtils.getWapUrl("5",wlf,getWapLoginUser());
        EventBusUtils.post(new FinishPayWebEvent(goon));
    }

    @Override
    public void payFail(String orderId) {
        WapLoginFree wlf = new WapLoginFree();
        wlf.setOrderId(orderId);
        wlf.setAppType(PayCreater.getInstance().appType);
        String goon = WapJumpUtils.getWapUrl("6",wlf,getWapLoginUser());
        EventBusUtils.post(new FinishPayWebEvent(goon));
    }

    @Override
    public void updateUserState() {

    }

    @Override
    public void showMiniProjectDialogAfterPay() {

    }

    @Override
    public void notifyClassCourseType(String userClassType, String courseType, int networkService) {
    }

    @Override
    public void onClickBookGoodsConfirmPayBtn() {

    }

    @Override
    public void onClickGoodsDetailBuyBtn() {

    }
}
