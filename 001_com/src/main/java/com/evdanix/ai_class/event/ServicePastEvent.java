package com.evdanix.ai_class.event;

/**
 * 服务期已过事件：服务类型点击时发出，课程首页收到后提示服务已过期。
 */
public class ServicePastEvent {
}
