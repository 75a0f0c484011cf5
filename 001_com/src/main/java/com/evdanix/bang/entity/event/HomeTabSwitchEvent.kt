/*
 * Immutable event value carrying one Int index; equality compares only that index.
 */
package com.evdanix.bang.entity.event

data class HomeTabSwitchEvent(val index:Int)
