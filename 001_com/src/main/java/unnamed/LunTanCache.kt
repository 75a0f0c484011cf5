/*
 * Holds a process-wide reply map keyed by two Long ids, stored on the companion object. It also
 * exposes one shared instance that a nested holder creates on first access.
 */
package unnamed

import androidx.collection.ArrayMap

class LunTanCache {
    companion object Companion {

        var mTopicReplyCache: ArrayMap<Long, ArrayMap<Long, String>> = ArrayMap()

        val singleInstance: LunTanCache
            get() = SingletonHolder.lunTanApplicationProxy

        class SingletonHolder {
            companion object {
                val lunTanApplicationProxy: LunTanCache = LunTanCache()
            }
        }
    }


}
