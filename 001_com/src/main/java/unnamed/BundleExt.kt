package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals
import kotlin.reflect.KClass

/**
 * Starts the given activity with the pairs as its extras.
 */
fun Context.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(this, clazz.java, params)
}

/**
 * Starts the given activity from the fragment's activity, with the pairs as its extras.
 */
fun Fragment.startActivity(clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(requireActivity(), clazz.java, params)
}
