package com.evdanix.tool_core.entity;

/**
 * 班级活动（getActivityList 的条目）。
 */
public class ClassAction extends com.evdanix.ai_class.ui.classaction.entity.ClassAction {
}
