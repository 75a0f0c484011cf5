/*
 * Subclasses ClassListBean without adding members, giving it its own type in this package.
 */
package com.android.duia.courses.model

import com.evdanix.module_frame.ai_class.ClassListBean

class GoDuiaClassListBean : ClassListBean()
