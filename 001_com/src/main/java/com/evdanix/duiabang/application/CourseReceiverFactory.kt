/*
 * A function object that builds a new CourseReceiver on every invoke call.
 */
package com.evdanix.duiabang.application

import com.evdanix.bang.receiver.CourseReceiver

/**
 * 课程数据监听工厂
 */
internal object CourseReceiverFactory : () -> CourseReceiver {

    override fun invoke() = CourseReceiver()

}
