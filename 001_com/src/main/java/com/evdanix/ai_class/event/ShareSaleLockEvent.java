package com.evdanix.ai_class.event;

/**
 * 课程页点击分享解锁时发出，专项课页据此弹出分享解锁框。
 */
public class ShareSaleLockEvent {
}
