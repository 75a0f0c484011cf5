/*
 * Event payload holding one mutable Boolean flag, hasPast.
 */
package com.evdanix.ai_class.ui.home.event

data class HasPastCourseEvent(var hasPast: Boolean)
