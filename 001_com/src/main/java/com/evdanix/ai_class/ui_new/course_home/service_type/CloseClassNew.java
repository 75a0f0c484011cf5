/*
 * Close-class entry. A past class posts ServicePastEvent, a closed entry shows the reason as a
 * centred toast, and an open one posts its MyServiceEvent. The status field is never consulted
 * here.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.event.ServicePastEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;

public class CloseClassNew extends AbsHasStatusServiceNew {

    @Override
    public void execute(Context context) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }
        // getReason already falls back to the network error tip, so the toast below never shows
        // null text.
        if (getIsOpen() == 0) {
            //不开放 不可申请
            ToastUtils.showCenterMessage(getReason());
        } else {
            //开放状态
            EventBus.getDefault().post(new MyServiceEvent(6684736));
        }
    }

    @Override
    public String getAlias() {
        return "close_class";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_gbbj;
    }

    @Override
    public String getName() {
        return "关闭班级";
    }
}
