/*
 * Holds the latest value and synchronously passes each new value to every registered callback, in
 * the order they were added. A listener added later is not called with the current value.
 */
package duia.living.sdk.core.helper

import java.util.ArrayList

class DataListenContainer<T> {
    private var value: T? = null


    private val blocks: ArrayList<(t: T) -> Unit> = ArrayList()

    fun addListener(block: (t: T) -> Unit) {
        if (blocks.contains(block).not()) {
            blocks.add(block)
        }
    }

    fun getValue(): T? {
        return value
    }

    fun setValue(value: T) {
        this.value = value
        for (block in blocks) {
            block(value)
        }
    }

}
