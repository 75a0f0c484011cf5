package com.evdanix.module_frame.ai_class;

/**
 * 课节的附加信息，同 com.evdanix.ai_class.frame.CourseExtraInfoBean。
 */
public class CourseExtraInfoBean extends com.evdanix.ai_class.frame.CourseExtraInfoBean {
}
