package com.evdanix.module_frame.integral;

/**
 * 积分任务是否完成的回调。
 */
public interface IntegralCheckTaskListener {
}
