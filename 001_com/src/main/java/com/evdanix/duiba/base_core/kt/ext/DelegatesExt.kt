/*
 * NotNullSingleValueVar keeps its value in a field and throws when it is read before a write or
 * written a second time. Preference holds no value itself. Every read and write goes to the
 * "base_core_share" file, and the typed getter or putter is picked from the runtime type of the
 * default or of the value.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 属性委托：只能赋值一次的非空属性，和保存在 SharedPreferences 里的属性。
 */
object DelegatesExt {
    /**
     * Each call returns a new delegate, so every property using it keeps its own value.
     */
    fun <T> notNullSingleValue(): ReadWriteProperty<Any?, T> = NotNullSingleValueVar()

    /**
     * T is fixed by default. A null default matches no branch of findPreference, so reading the
     * property throws IllegalArgumentException.
     */
    fun <T> preference(context: Context, name: String, default: T) = Preference(context, name, default)
}

private class NotNullSingleValueVar<T> : ReadWriteProperty<Any?, T> {
    /**
     * Null means "not yet assigned". With a nullable T, assigning null therefore leaves the
     * property unassigned, and a later read throws.
     */
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            value ?: throw IllegalStateException("${property.name} not initialized")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A second assignment throws even when it carries the same value as the first.
        this.value = if (this.value == null) value else throw IllegalStateException("${property.name} already initialized")
    }
}

/**
 * 读写 SharedPreferences（文件 "base_core_share"，ApplicatonDelegate 等也从这里读）里 name 对应的值，没有时为 default；
 * 支持 Long、String、Int、Boolean、Float。
 */
class Preference<T>(private val context: Context, private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened lazily, on the first read or write, not when the delegate is created.
     */
    private val prefs by lazy { context.getSharedPreferences("base_core_share", Context.MODE_PRIVATE) }

    /**
     * There is no cache. Each read of the property calls findPreference again.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = findPreference(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <U> findPreference(name: String, default: U): U = with(prefs) {
        // The branch follows the runtime type of default: default 0 uses getInt, and default 0L
        // uses getLong. If the file holds a value of another type under the same name, the
        // SharedPreferences getter throws ClassCastException.
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default) ?: default
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
        // The cast is unchecked; it holds because each branch returns a value of the same type as
        // default.
        res as U
    }

    /**
     * A null value or an unsupported type reaches the else branch and throws. apply() updates the
     * in-memory preferences at once and writes the file in the background.
     */
    fun <U> putPreference(name: String, value: U) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.apply()
    }
}
