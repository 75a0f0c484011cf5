package unnamed

import kotlinx.coroutines.CoroutineDispatcher

abstract class MainAwareDispatcher : CoroutineDispatcher() {

    // Name of this dispatcher when it is the main dispatcher or its immediate variant
    protected fun describeMainDispatcher(): String? {
        val main = AppDispatchers.main
        if (this === main) return "Dispatchers.Main"

        val dispatcher = this
        var immediate: MainAwareDispatcher?
        try {
            // Reading immediate may throw UnsupportedOperationException, which is treated here as
            // no immediate variant.
            immediate = main.immediate
        } catch (e: UnsupportedOperationException) {
            immediate = null
        }

        return if (dispatcher === immediate) "Dispatchers.Main.immediate" else null
    }

    /**
     * Immediate variant of this dispatcher; may throw [UnsupportedOperationException].
     */
    abstract val immediate: MainAwareDispatcher

    /**
     * Falls back to class name and identity hash when this is not the main dispatcher.
     */
    override fun toString(): String = describeMainDispatcher() ?: "$classSimpleName@$hexAddress"
}
