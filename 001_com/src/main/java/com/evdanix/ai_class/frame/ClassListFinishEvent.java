package com.evdanix.ai_class.frame;

/**
 * 班级列表获取到数据的事件
 */
public class ClassListFinishEvent {
}
