package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Starts the given activity with the pairs as its extras (strings, numbers, lists, Serializable and
 * Parcelable values, as a Bundle takes them).
 */
fun Context.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, clazz.java).putExtras(bundleOf(*params)))
}

/**
 * Starts the given activity from the fragment's host, with the pairs as its extras.
 */
fun Fragment.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    startActivity(Intent(requireContext(), clazz.java).putExtras(bundleOf(*params)))
}
