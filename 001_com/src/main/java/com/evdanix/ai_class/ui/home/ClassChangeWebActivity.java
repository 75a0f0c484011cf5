package com.evdanix.ai_class.ui.home;

import com.evdanix.ai_class.ui_new.course_home.AiClassWebViewActivity;

/**
 * 班级切换（换课）页: the class web page opened with the exchange-course address that
 * AiClassHelper.jumpClassChangeActivity puts in the "url" extra.
 */
public class ClassChangeWebActivity extends AiClassWebViewActivity {
}
