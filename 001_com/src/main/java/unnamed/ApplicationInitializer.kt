package unnamed

import android.app.Application

/**
 * Runs the application's deferred start-up work once the privacy agreement is accepted, reporting
 * each step to the registered callbacks.
 */
interface ApplicationInitializer {
    fun call(application: Application)

    fun registerCallback(methodInvokeCallback: MethodCallback)
}
