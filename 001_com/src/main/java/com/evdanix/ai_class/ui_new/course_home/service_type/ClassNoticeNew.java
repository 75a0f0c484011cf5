/*
 * Class-notice entry whose tap always posts a MyServiceEvent with its own code. It does not look
 * at isPast, so past classes raise the same event.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class ClassNoticeNew extends AbsServiceNew {

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684752));
    }

    @Override
    public String getAlias() {
        return "class_notice";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_bjgg;
    }

    @Override
    public String getName() {
        return "班级公告";
    }
}
