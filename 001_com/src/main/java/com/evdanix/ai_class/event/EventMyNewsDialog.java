package com.evdanix.ai_class.event;

/**
 * 消息删除确认弹窗点了确定，消息页收到后清空全部消息。
 */
public class EventMyNewsDialog {
}
