package com.evdanix.duiba;

import android.content.Context;
import android.os.Bundle;

import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.livebundle.Args;
import com.evdanix.livebundle.Entrance;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;

/**
 * The older KJB app's way into a live class: the live room opens through the current app's
 * {@link Entrance#jumpToliving}, with the bundle the live reminder gives it (the room takes no teacher
 * picture).
 */
public class CourseNavigator {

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
