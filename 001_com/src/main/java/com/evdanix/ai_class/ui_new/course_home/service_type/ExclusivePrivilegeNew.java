/*
 * Exclusive-privilege entry whose tap posts a MyServiceEvent with its own code. It keeps no state
 * of its own and ignores isPast.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class ExclusivePrivilegeNew extends AbsServiceNew{

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684960));
    }

    @Override
    public String getAlias() {
        return "exclusive_privilege";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v518_ic_service_privilege;
    }

    @Override
    public String getName() {
        return "专属特权";
    }
}
