/*
 * Property delegate for a Fragment that reads one argument by key on first access and caches it. A
 * missing argument, or one of another type, yields the default, which is cached as well.
 * Assignment changes only the cache, never the arguments Bundle.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any>(private val extraName: String, private val defaultValue: T) : ReadWriteProperty<Fragment, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return cachedValue ?: thisRef.arguments?.get(extraName)?.let { value ->
            (value as? T)?.also { cachedValue = it }
        } ?: defaultValue.also {
            cachedValue = it
        }
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
