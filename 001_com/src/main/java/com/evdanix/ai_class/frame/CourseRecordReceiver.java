/*
 * Receives a course record broadcast and passes the whole intent to
 * AiClassFrameHelper.handleCourseRecordReceiver, doing no work of its own.
 */
package com.evdanix.ai_class.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.module_frame.ai_class.AiClassFrameHelper;

/**
 * 课程记录广播接收者
 */
public class CourseRecordReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AiClassFrameHelper.handleCourseRecordReceiver(intent);
    }
}
