package com.evdanix.ai_class.event;

/**
 * 通知课程页重新判断是否显示下载入口。
 */
public class HandleDownShowEvent {
}
