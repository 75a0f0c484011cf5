package unnamed

import android.content.Intent

/**
 * The extra stored under [key] in this intent, as the type the caller reads it as; null when the
 * intent has no such extra.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Intent.get(key: String): T? = extras?.get(key) as T?
