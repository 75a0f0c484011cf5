/*
 * Looks up, by reflection, the extras field of Intent, the map field of BaseBundle and
 * BaseBundle's unparcel method, and makes each accessible for later callers. If any lookup fails,
 * the exception is only printed. The handles that were not reached stay uninitialized, and reading
 * them throws.
 */
package unnamed

import android.content.Intent
import android.os.BaseBundle
import java.lang.reflect.Field
import java.lang.reflect.Method

internal object HiddenApiAccessor {

    lateinit var mExtras: Field
    lateinit var mMap: Field
    lateinit var unparcel: Method

    init {
        try {
            mExtras = Intent::class.java.getDeclaredField("mExtras")
            mMap = BaseBundle::class.java.getDeclaredField("mMap")
            unparcel = BaseBundle::class.java.getDeclaredMethod("unparcel")
            mExtras.isAccessible = true
            mMap.isAccessible = true
            unparcel.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
