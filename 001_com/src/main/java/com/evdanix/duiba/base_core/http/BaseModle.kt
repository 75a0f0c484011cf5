/*
 * Adds a nullable payload that ApiObserver requires to be non-null.
 */
package com.evdanix.duiba.base_core.http

open class BaseModle<T> : BaseModleNoinfo() {
    var resInfo: T? = null
}
