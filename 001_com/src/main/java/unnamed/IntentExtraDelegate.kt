/*
 * Backs an Activity property with a named intent extra, read on first access, defaulted when
 * absent and cached; assigning replaces the cached value only.
 */
package unnamed

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntentExtraDelegate<T>(private val extraName: String, private val defaultValue: T) : ReadWriteProperty<Activity, T> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Null means unread, so a null default or extra is reread on every access.
        if (cachedValue == null) {
            // 读取当前activity的意图的额外信息，没有则使用默认值
            cachedValue = thisRef.intent?.get<T>(extraName)
                    ?: defaultValue
        }
        @Suppress("UNCHECKED_CAST")
        return cachedValue as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
