/*
 * Gives the ThrowableExt getters a property form for Kotlin. From Java they are static calls on
 * ThrowableProperties, such as indexOf(throwable).
 */
@file:JvmName("ThrowableProperties")

package com.evdanix.duiba.base_core.kt.ext

/**
 * ThrowableExt 的属性写法与不带接收者的写法。
 */
val Throwable.httpApiFailureCause: HttpApiWrongState?
    get() = getHttpApiFailureCause()

val Throwable.index: Int
    get() = getIndex()

/**
 * The index getter already compiles to getIndex(Throwable) in this class, so this function is
 * renamed indexOf to avoid a JVM signature clash.
 */
@JvmName("indexOf")
fun getIndex(throwable: Throwable): Int = throwable.getIndex()
