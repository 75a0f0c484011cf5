package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Holds the main dispatcher: the one on the main looper.
 */
internal object MainDispatcherHolder {
    @JvmField
    val dispatcher: MainAwareDispatcher = MainLooperDispatcher(Handler(Looper.getMainLooper()))
}
