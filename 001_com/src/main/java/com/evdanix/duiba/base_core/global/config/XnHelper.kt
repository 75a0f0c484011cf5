/*
 * Holds one global string that throws if read before assignment.
 */
package com.evdanix.duiba.base_core.global.config

import kotlin.properties.Delegates

object XnHelper {
    /**
     * 设备id
     */
    var XNID :String by Delegates.notNull()
}
