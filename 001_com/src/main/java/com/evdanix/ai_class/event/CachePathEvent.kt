/*
 * Carries one immutable tip string as a data-class event value.
 */
package com.evdanix.ai_class.event

data class CachePathEvent(val tip:String)
