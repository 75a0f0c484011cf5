package com.evdanix.duiabang.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.bang.ui.learn.MyClassActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.everydayprise.EverydayPriseListActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import pay.clientZfb.paypost.creater.DuiaCallBack;
import pay.freelogin.WapLoginFreeUser;
import com.evdanix.library.duia_utils.SystemUtils;
import unnamed.XiaoNengUtils;

/**
 * The app side of the pay and goods pages (registered with PayCreater by BangApplication): the
 * signed-in user for the login-free addresses, the login page, customer service, the user's
 * classes and the main page. Payment results stay with DuiaCallBack (the result pages).
 */
public class AppPayCallBack extends DuiaCallBack {
    private final Context appContext;

    public AppPayCallBack(Context appContext) {
        this.appContext = appContext;
    }

    private Context context() {
        Activity top = AppJumpUtils.getCurrentActivity();
        return top != null ? top : appContext;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The signed-in user (id and password; none when signed out), of this app, on this device. */
    @Override
    public WapLoginFreeUser getWapLoginUser() {
        LoginUserInfoHelper user = LoginUserInfoHelper.getInstance();
        boolean in = user.isLogin();
        return new WapLoginFreeUser(AppTypeHelper.INSTANCE.getAPP_TYPE(), in ? String.valueOf(user.getUserId()) : "",
                SystemUtils.getDeviceId(), in ? user.getUserPassWord() : "");
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    /** The shop's goods come as a mini program (PayJsInterface hands the same data on to it). */
    @Override
    public void toTMall(String sku) {
    }

    @Override
    public String getToken() {
        return LoginUserInfoHelper.getInstance().getLoginToken();
    }

    /** The login-free addresses carry the user themselves (no login cookie is set). */
    @Override
    public boolean openCookie() {
        return false;
    }

    /** A page that needs a user opens the login page with the page's bundle. */
    @Override
    public void login(Bundle bundle) {
        AppJumpUtils.startDuiaLoginActivity(context(), "other", "r_other", bundle);
    }

    @Override
    public void jumpToLogin(Context context, String url) {
        AppJumpUtils.startDuiaLoginActivity(context, "other", "r_other", null);
    }

    /** The consult button of a goods or live page opens customer service. */
    @Override
    public void jumpToChatRobot(int chatRobotStyle, String paperId) {
        XiaoNengUtils.startXiaoNengActivity(context());
    }

    @Override
    public boolean showRobot() {
        return true;
    }

    @Override
    public void jumpToByType(int appType, String info) {
    }

    /** The user's classes. */
    @Override
    public void jumpToClassList(int appType) {
        start(context(), new Intent(context(), MyClassActivity.class));
    }

    @Override
    public void goMain() {
        Intent intent = new Intent(context(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context(), intent);
    }

    /** The H5's daily practice entry opens the app's daily practice list. */
    @Override
    public void jsToDayPractice(Context context) {
        start(context, new Intent(context, EverydayPriseListActivity.class));
    }

    @Override
    public void jsToBookOrderList(Context context) {
    }

    @Override
    public void SJJ_showDialog(Activity activity, String code, int btnCount) {
    }
}
