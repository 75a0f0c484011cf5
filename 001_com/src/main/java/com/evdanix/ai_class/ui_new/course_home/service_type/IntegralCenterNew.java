/*
 * Points-centre entry whose tap posts a MyServiceEvent with its own code. getServicesFromApi hides
 * it when isSkuHasJF is false for the class's SKU.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class IntegralCenterNew extends AbsServiceNew{

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684944));
    }

    @Override
    public String getAlias() {
        return "integral_center";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v512_ic_course_service_jfzx;
    }

    @Override
    public String getName() {
        return "积分中心";
    }
}
