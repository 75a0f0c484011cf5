package com.evdanix.r_zhibo.service;

/**
 * 通知提醒
 */
public final class NotifyAlarmReceiver_
    extends NotifyAlarmReceiver
{

}
