/*
 * Self-study retake entry. A past class posts ServicePastEvent, a closed entry shows a message,
 * and an open entry picks one of two events based on the status code.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;
import com.evdanix.ai_class.event.ServicePastEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommonUtils2;
import unnamed.ToastUtils;

public class RestudyNew extends AbsHasStatusServiceNew{

    @Override
    public void execute(Context context) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }

        if (getIsOpen() == 0) {
            // With a usable reason, the message is a short toast of that reason; otherwise a
            // centred toast shows the not-open string.
            if (CommonUtils2.checkString(getReason())) {
                ToastUtils.showShort(getReason());
            } else {
                ToastUtils.showCenterMessage(getString(R.string.ai_class_not_open));
            }
            return;
        }

        // Status 0 or 1 posts one event and status 4 posts a different one. Any other status
        // leaves the tap without effect.
        if (getStatus() == 1 || getStatus() == 0) {
            EventBus.getDefault().post(new MyServiceEvent(6684704));
        } else if (getStatus() == 4) {
            EventBus.getDefault().post(new MyServiceEvent(6684705));
        }
    }

    @Override
    public String getAlias() {
        return "rebuild";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_cxbj;
    }

    @Override
    public String getName() {
        return "自主重修";
    }
}
