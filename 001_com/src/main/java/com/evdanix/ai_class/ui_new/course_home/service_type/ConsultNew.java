/*
 * Complaint and suggestion entry whose tap posts a MyServiceEvent with its own code, regardless of
 * isPast or any server state.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class ConsultNew extends AbsServiceNew {

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684784));
    }

    @Override
    public String getAlias() {
        return "consult";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_tsjy;
    }

    @Override
    public String getName() {
        return "投诉建议";
    }
}
