package com.evdanix.tool_core.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.AppContextHolder3;

/**
 * 按页面编号跳转：编号组成 "duia://包名.编号" 的 scheme 地址（同 StartLoginHelper 的登录地址写法），
 * 参数 Bundle 放在 extra "scheme" 里，由目标页面读取。
 */
public class SchemeHelper {

    public static Intent getSchemeIntent(int code, Bundle bundle) {
        Context context = AppContextHolder3.context();
        Uri uri = Uri.parse("duia://" + context.getPackageName() + "." + code);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (bundle != null) {
            intent.putExtra("scheme", bundle);
        }
        return intent;
    }

    /**
     * 没有能处理该地址的页面时不跳转
     */
    public static void startActivity(int code, Bundle bundle) {
        Context context = AppContextHolder3.context();
        Intent intent = getSchemeIntent(code, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
