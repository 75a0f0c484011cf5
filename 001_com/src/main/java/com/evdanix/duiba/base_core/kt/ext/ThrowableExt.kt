/*
 * Attaches request-failure details to any Throwable without subclassing it, through a weak-keyed
 * map from Throwable to ThrowableExtras. Setters create the entry the first time they are used.
 * Getters only read it and fall back to null, an empty BaseModleNoinfo or 0 when nothing was set.
 */
package com.evdanix.duiba.base_core.kt.ext

import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import java.util.Collections
import java.util.WeakHashMap

/**
 * 请求失败时附在 Throwable 上的信息：失败原因、返回的状态、调用方自己标的序号（区分是哪个请求）。
 * Throwable 回收后信息随之释放。
 */
private class ThrowableExtras {
    var failureCause: HttpApiWrongState? = null
    var baseModleNoInfo: BaseModleNoinfo? = null
    var index = 0
}

/**
 * WeakHashMap matches keys with equals and hashCode, which Throwable leaves as identity, so each
 * exception object gets its own entry.
 */
private val extrasOf: MutableMap<Throwable, ThrowableExtras> = Collections.synchronizedMap(WeakHashMap())

/**
 * Locking the map for the whole getOrPut makes the check and the insert one step. synchronizedMap
 * by itself locks only single calls, so two threads could otherwise each create their own extras.
 */
private fun Throwable.extras(): ThrowableExtras = synchronized(extrasOf) { extrasOf.getOrPut(this) { ThrowableExtras() } }

fun Throwable.setHttpApiFailureCause(cause: HttpApiWrongState) {
    extras().failureCause = cause
}

/**
 * Reading never creates an entry. A Throwable with no recorded cause gives null.
 */
fun Throwable.getHttpApiFailureCause(): HttpApiWrongState? = extrasOf[this]?.failureCause

fun Throwable.setBaseModleNoInfo(baseModleNoInfo: BaseModleNoinfo) {
    extras().baseModleNoInfo = baseModleNoInfo
}

/**
 * 没有记录时返回空的 BaseModleNoinfo（stateInfo 为 null）
 */
fun Throwable.getBaseModleNoInfo(): BaseModleNoinfo = extrasOf[this]?.baseModleNoInfo ?: BaseModleNoinfo()

/**
 * 0 is also the value read when no index was set, so an index of 0 cannot be told apart from no
 * index.
 */
fun Throwable.setIndex(index: Int) {
    extras().index = index
}

/**
 * 没有标过时为 0
 */
fun Throwable.getIndex(): Int = extrasOf[this]?.index ?: 0
