/*
 * Dropout entry that checks the past flag first, then the open flag, then the status code, before
 * it posts its event or shows a message.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.event.ServicePastEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils2;
import unnamed.ToastUtils;

public class DropoutNew extends AbsHasStatusServiceNew {

    @Override
    public void execute(Context context) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }
        if (getIsOpen() == 0) {//不开放
            // The value tested here is already the fallback-applied text from getReason, not the
            // raw reason field.
            ToastUtils.showCenterMessage(CommonUtils2.checkString(getReason()) ? getReason() : getString(R.string.ai_class_not_open));
            return;
        }

        // Status 0 or 3 posts the event and status 1 shows the reason. Any other status makes the
        // tap do nothing, for example status 2.
        if (getStatus() == 0 || getStatus() == 3) {
            EventBus.getDefault().post(new MyServiceEvent(6684688));
            return;
        }

        if (getStatus() == 1) {
            ToastUtils.showCenterMessage(getReason());
        }
    }

    @Override
    public String getAlias() {
        return "dropout";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_xxsq;
    }

    @Override
    public String getName() {
        return "休学申请";
    }
}
