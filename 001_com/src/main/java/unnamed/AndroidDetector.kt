/*
 * Caches whether android.os.Build loads, which marks an Android runtime.
 */
package unnamed

private val isAndroid: Boolean = try {
    Class.forName("android.os.Build")
    true
} catch (e: Throwable) {
    false
}

internal val ANDROID_DETECTED: Boolean
    get() = isAndroid
