/*
 * Lazily creates one shared set of executors: a single-thread pool for sequential disk work, a
 * three-thread pool for network work, a five-core scheduled pool, an unbounded cached pool, and an
 * executor that posts to the Android main looper. Callers get an executor through getInstance and
 * submit work to it. scheduleMainThread chains the scheduled pool and the main-thread executor, so
 * a delayed task ends up on the UI thread.
 */
package duia.living.sdk.core.helper.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolHelper private constructor() {
    companion object {
        private val lock = Object()
        private var instance: ThreadPoolHelper? = null
        /**
         * Uses double-checked creation under lock. The instance is never reset, so after the first
         * call this returns the same non-null object.
         */
        fun getInstance(): ThreadPoolHelper? {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = ThreadPoolHelper()
                    }
                }
            }
            return instance
        }
    }

    private val mDiskIO: Executor
    private val mNetworkIO: Executor
    private val mMainThread: Executor
    private val schedule: ScheduledThreadPoolExecutor
    private val cachedThread: Executor

    fun cached(): Executor {
        return cachedThread
    }

    fun diskIO(): Executor {
        return mDiskIO
    }

    fun mainThread(): Executor {
        return mMainThread
    }

    fun networkIO(): Executor {
        return mNetworkIO
    }

    fun schedule(): ScheduledThreadPoolExecutor {
        return schedule
    }

    /**
     * The scheduled pool's thread only waits out the delay, then hands command to the main looper,
     * so command itself runs on the UI thread.
     */
    fun scheduleMainThread(command: Runnable, delay: Long, unit: TimeUnit) {
        schedule.schedule({ mMainThread.execute(command) }, delay, unit)
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }

    }

    init {
        mDiskIO = Executors.newSingleThreadExecutor(MyThreadFactory("duia_thread_pool_single"))
        mNetworkIO = Executors.newFixedThreadPool(3, MyThreadFactory("duia_thread_pool_fixed"))
        mMainThread = MainThreadExecutor()
        schedule = ScheduledThreadPoolExecutor(
            5,
            MyThreadFactory("duia_thread_pool_sc"),
            ThreadPoolExecutor.AbortPolicy()
        )
        cachedThread = Executors.newCachedThreadPool()
    }

    /**
     * Numbers threads per factory starting at 1, so the disk executor's first thread is named
     * duia_thread_pool_single-1-Thread.
     */
    inner class MyThreadFactory(private val name: String) : ThreadFactory {
        private var count = 0
        override fun newThread(r: Runnable): Thread {
            count++
            return Thread(r, "$name-$count-Thread")
        }

    }
}
