/*
 * Score-query entry. It extends the stateful base, but its execute ignores status, the open flag
 * and isPast, and always posts its MyServiceEvent.
 */
package com.evdanix.ai_class.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

public class QueryResultsNew extends AbsHasStatusServiceNew{

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684928));
    }

    @Override
    public String getAlias() {
        return "queryResult";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_cjcx;
    }

    @Override
    public String getName() {
        return "成绩查询";
    }
}
