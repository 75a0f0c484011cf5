package com.evdanix.ai_class.entity;

/**
 * 班级简要信息（getClassLittleInfo 接口的返回）。
 */
public class ClassLittleInfo {
}
