/*
 * Lets a caller open the class page from a ClassListBean: Gson turns the bean into JSON, which
 * goes to the inherited string overload.
 */
package com.evdanix.module_frame.ai_class;

import android.content.Context;

import com.google.gson.Gson;

/**
 * 班级相关跳转，同 com.evdanix.ai_class.hepler.AiClassHelper，另可直接传入班级打开班级页。
 */
public class AiClassHelper extends com.evdanix.ai_class.hepler.AiClassHelper {

    public static void jumpAiClassActivity(Context context, ClassListBean bean) {
        jumpAiClassActivity(context, new Gson().toJson(bean));
    }
}
