package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import pay.freelogin.WapLoginFreeUser;

import unnamed.PayWebView;

/**
 * description ：支付h5回调
 */

public interface CallBack {

    //从订单列表中成功跳转某个词库的结果
    void operateBookSuccess(Bundle bundle);

    //跳转到某个词库
    void operate(Bundle bundle);

    //跳转到登录界面
    void login(Bundle bundle);

    //跳转到视频播放界面
    void jumpToClass(Bundle bundle);

    //跳转到商品详情
    void jumpToGoodsDetail(Bundle bundle);

    /**
     * Hand-off points the pay page uses to leave the web flow; implementations may leave any of
     * them empty.
     */
    void jumpToBaiduPay(Bundle bundle);

    //跳转到海米支付
    void jumpHaimiPay(Bundle bundle);

    //跳转到质量反馈
    void jumpToZhichi(Bundle bundle);

    //支付成功
    void paySuccess();

    //支付成功
    void paySuccess(String orderId);

    //支付失败
    void payFail(String orderId);

    //购买图书  支付成功
    void payBookSuccess(String orderId);

    //购买图书  支付失败
    void payBookFail(String orderId);

    //保险 跳转
    void jumpToInsurance(String orderId);

    //更新权限
    void updateUserState();

    //支付成功后显示扫码讲解迷你小课弹窗
    void showMiniProjectDialogAfterPay();

    //跳转至积分介绍页面
    void jumpToIntegralCenter(Context context);

    /**
     * 跳转登录页
     * @param context   上下文
     * @param url   登录成功后页面需要跳回的url
     */
    void jumpToLogin(Context context, String url);


    /**
     * @return 用户基本信息
     */
    WapLoginFreeUser getWapUserInfo();

    /**
     * Implementations provide the current user token for the pay page.
     */
    String getToken();

    //通知课程类型
    void notifyClassCourseType(String classType, String courseType, int networkService);

    /**
     * Tells the pay web view whether cookies are to be enabled.
     */
    boolean openCookie();

    /**
     * Returning true lets the web view go back normally; the shown implementations always return
     * true.
     */
    boolean bookCanBack(PayWebView mWebview, Activity context);

    /**
     * 跳转评价
     */
    void jumpToPingjia(String info);

    /**
     * 跳转聊天机器人
     */
    void jumpToChatRobot(int chatRobotStyle, String paperId);

    /**
     * 按类型跳转
     */
    void jumpToByType(int appType, String info);

    /**
     * 根据课程权限拉起相应页面
     * @param appType   课程类型 the application type
     */
    void jumpToClassList(int appType);



    /**
     * Decides whether the chat robot entry is offered.
     */
    boolean showRobot();

    void goMain();

    void js_jumpToGoodsDetail(String json);

    void js_jumpToGoodsList(String json);

    void jumpToWxMiniProject(String miniProjectID);


    void jsToDayPractice(Context context);

    void jsToBookOrderList(Context context);

    /**
     * 弹窗
     *
     * @param context   上下文
     * @param appType   应用类型
     */
    void showDialog(Context context, int appType);
    /**
     * Dialog variant keyed by a code string and a button count.
     */
    void SJJ_showDialog(Activity activity, String code, int btnCount);


    /**
     * 点击所有商品页面的购买按钮时回调
     */
    void onClickGoodsDetailBuyBtn();

    /**
     * 点击购买图书确认支付时回调
     */
    void onClickBookGoodsConfirmPayBtn();

}
