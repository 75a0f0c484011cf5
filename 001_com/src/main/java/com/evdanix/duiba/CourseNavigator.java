package com.evdanix.duiba;

import android.content.Context;
import android.os.Bundle;

import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.livebundle.Args;
import com.evdanix.livebundle.Entrance;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.duiba.kjb_lib.util.WebPageLauncher;
import com.evdanix.kj.kjb.web.CookieHelper;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

import unnamed.UrlNavigationKt;

/**
 * The older KJB app's way into a live class: the live room opens through the current app's
 * {@link Entrance#jumpToliving}, with the bundle the live reminder gives it (the room takes no teacher
 * picture). Its other ways lead to the current app's pages: the login page, the course list
 * (the goods list, where the formal courses are) and the web page signed in.
 */
public class CourseNavigator {

    /** The login page; the daily exercise's request ({@code everyday}) opens the same page. */
    public static void openLogin(Context context, boolean everyday) {
        AppJumpUtils.startDuiaLoginActivity(context, "other", "r_other", null);
    }

    public static void openLoginPage(Context context) {
        openLogin(context, false);
    }

    /** The course menu of the video page: the goods list of the current SKU. */
    public static void openMenuPage(Context context) {
        UrlNavigationKt.startForumListWebviewActivity(context);
    }

    /** The formal-course entry ({@code formal}) opens the same goods list. */
    public static void openMenuPage(Context context, boolean formal) {
        openMenuPage(context);
    }

    /** An address opened signed in: the user's login certificate goes with it as the page's cookie. */
    public static void openWebWithLogin(Context context, int userId, String password, String url, String title) {
        WebPageLauncher.open(context, CookieHelper.getInstance().buildCookie(context, userId, password, url), "", false,
                title, "", "", url);
    }

    public static void startLiving(Context context, String startTime, String liveId, int courseId, int teacherId,
                                   boolean isSkuVip, String teacherImg, String title) {
        UserInfoEntity user = LoginUserInfoHelper.getInstance().getUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("liveId", liveId);
        bundle.putString("title", title);
        bundle.putInt("id", courseId);
        bundle.putString("teacherId", String.valueOf(teacherId));
        bundle.putString("userImage", user != null ? user.getPicUrl() : "");
        bundle.putString("username", user != null ? user.getUsername() : "");
        bundle.putInt("userId", LoginUserInfoHelper.getInstance().getUserId());
        bundle.putString("skuNmae", SkuHelper.INSTANCE.getSKU_NAME());
        bundle.putInt("skuId", SkuHelper.INSTANCE.getSKU_ID_CURRENT());
        bundle.putString(Args.ENV, ApiEnvHelper.INSTANCE.getAPI_ENV());
        bundle.putBoolean("isSkuvip", isSkuVip);
        Entrance.jumpToliving(context, bundle);
    }
}
