/*
 * Provides CallBack defaults in which every payment result, including book payments, is ignored
 * and most navigation callbacks are empty. Its only behaviour is forwarding a valid "comId" from
 * the bundle to the subclass's toGoodsDetail. It holds no state and, unlike the other company
 * callbacks, declares no user or context hooks. CallBack methods not defined here, such as
 * getWapUserInfo, the no-argument paySuccess and bookCanBack, must come from concrete subclasses.
 */
package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import pay.freelogin.CommonUtils;

public abstract class LivingCallBack implements CallBack {
    @Override
    public void jumpToClass(Bundle bundle) {

    }

    @Override
    public void jumpToGoodsDetail(Bundle bundle) {
        // A null bundle, or a comId that CommonUtils.checkString rejects, leaves toGoodsDetail
        // uncalled.
        if (bundle != null && CommonUtils.checkString(bundle.getString("comId"))) {
            toGoodsDetail(bundle.getString("comId"));
        }
    }

    public abstract void toGoodsDetail(String comId);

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

    /**
     * Payment results do nothing here, so no FinishPayWebEvent is posted unless a subclass
     * overrides these methods.
     */
    @Override
    public void paySuccess(String orderId) {

    }

    @Override
    public void payBookSuccess(String orderId) {
    }

    @Override
    public void payBookFail(String orderId) {
    }

    @Override
    public void payFail(String orderId) {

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
    public void jumpToLogin(Context context, String url) {

    }

    @Override
    public void notifyClassCourseType(String userClassType, String courseType, int networkService) {

    }

    @Override
    public void jumpToInsurance(String url) {

    }

    @Override
    public void jumpToPingjia(String url) {

    }

    @Override
    public void jumpHaimiPay(Bundle bundle) {

    }

    @Override
    public void SJJ_showDialog(Activity activity, String code, int btnCount) {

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
