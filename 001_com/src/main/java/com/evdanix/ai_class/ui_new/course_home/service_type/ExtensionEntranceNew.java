/*
 * Course-extension entry. It inherits the stateful fields but its execute reads none of them, nor
 * isPast; every tap posts the same MyServiceEvent.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程延期入口
 */
public class ExtensionEntranceNew extends AbsHasStatusServiceNew {

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684976));
    }

    @Override
    public String getAlias() {
        return "ExtensionEntrance";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v556_ic_3_and_2;
    }

    @Override
    public String getName() {
        return "课程延期";
    }
}
