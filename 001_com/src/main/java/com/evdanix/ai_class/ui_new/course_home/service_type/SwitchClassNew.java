/*
 * Class-switch entry. A past class posts ServicePastEvent, and a closed entry shows the reason or
 * the not-open string as a centred toast.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.event.ServicePastEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils2;
import unnamed.ToastUtils;

public class SwitchClassNew extends AbsHasStatusServiceNew {

    @Override
    public void execute(Context context) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }
        if (getIsOpen() == 0) {//不开放 不可申请
            ToastUtils.showCenterMessage(CommonUtils2.checkString(getReason()) ? getReason() : getString(R.string.ai_class_not_open));
            return;
        }
        // Once the entry is open the status code is not checked, so any status posts this same
        // event.
        EventBus.getDefault().post(new MyServiceEvent(6684720));
    }

    @Override
    public String getAlias() {
        return "change";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_zbsq;
    }

    @Override
    public String getName() {
        return "自主转班";
    }
}
