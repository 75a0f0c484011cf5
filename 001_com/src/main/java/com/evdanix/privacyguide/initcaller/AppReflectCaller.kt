/*
 * Finds no-argument methods on the application, or on the object Tinker keeps behind it, that
 * carry a StartupMarker or were named through addMethod, and queues them on an ExecutableQueue.
 * Each task is wrapped in a dynamic proxy whose execute reports success or an exception to every
 * registered callback on the main dispatcher. Names must be added before call, which scans only
 * once.
 */
package com.evdanix.privacyguide.initcaller

import android.app.Application
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import unnamed.ApplicationInitializer
import unnamed.ExecutableQueue
import unnamed.MethodCallback
import unnamed.NamedTask
import unnamed.StartupMarker

open class AppReflectCaller : ApplicationInitializer {
    /**
     * Guards call, so a second invocation returns at once without rescanning or restarting the
     * queue.
     */
    private var called: Boolean = false
    private val methodNames = mutableSetOf<String>()
    private val callbacks = mutableSetOf<MethodCallback>()
    private val executor = ExecutableQueue()

    // Wraps the task so that each execute() call reports its result to the callbacks
    @Suppress("UNCHECKED_CAST")
    private fun NamedTask.executeProxy(): NamedTask {
        val cls = this.javaClass
        return Proxy.newProxyInstance(
                cls.classLoader,
                cls.interfaces,
                ExecutableInvocationHandler(this)
        ) as NamedTask
    }

    private inner class ExecutableInvocationHandler(private val executable: NamedTask) : InvocationHandler {
        /**
         * Only execute is intercepted. Success is reported after it returns, and any exception,
         * including the wrapped one that reflection raises, is reported and swallowed, returning
         * null. Other methods such as name pass straight through.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? = when (method.name) {
            "execute" -> try {
                method.ktInvoke(executable, args).also {
                    notifySuccess(executable)
                }
            } catch (e: Exception) {
                notifyException(executable, e)
                null
            }
            else -> method.ktInvoke(executable, args)
        }

        private fun Method.ktInvoke(obj: Any, args: Array<Any?>?): Any? = if (args == null) invoke(obj) else invoke(obj, *args)
    }

    // Reads the application-like object that Tinker keeps behind the application's inline fence
    private fun getAppLike(application: Application): Any? {
        val appClass: Class<*> = Class.forName("com.tencent.tinker.loader.app.TinkerApplication")
        val inlineFenceClass: Class<*> = Class.forName("com.tencent.tinker.entry.TinkerApplicationInlineFence")
        val inlineFenceField: Field = appClass.getDeclaredField("mInlineFence")
        inlineFenceField.isAccessible = true
        val inlineFence: Any? = inlineFenceField.get(application)
        val appLikeField = inlineFenceClass.getDeclaredField("mAppLike")
        appLikeField.isAccessible = true
        return appLikeField.get(inlineFence)
    }

    private fun notifyException(methodExecutable: NamedTask, exception: Exception) {
        // Each callback is launched separately on Dispatchers.Main, so reports are posted to the
        // main thread rather than run inside execute.
        callbacks.forEach { callback -> GlobalScope.launch(Dispatchers.Main) { callback.onException(methodExecutable.name(), exception) } }
    }

    private fun notifySuccess(methodExecutable: NamedTask) {
        callbacks.forEach { callback -> GlobalScope.launch(Dispatchers.Main) { callback.onSuccess(methodExecutable.name()) } }
    }

    fun addMethod(methodName: String) {
        if (methodName.isEmpty()) return
        methodNames.add(methodName)
    }

    override fun call(application: Application) {
        if (called) return else called = true
        var target: Any? = application
        application.javaClass.superclass?.let {
            // Only the direct superclass is checked, ignoring case; a match switches the target to
            // the app-like object.
            if (it.name.contains("Tinker", true)) {
                target = getAppLike(application)
            }
        }
        target?.let { app ->
            app::class.java.declaredMethods.forEach {
                // Only parameterless methods qualify, because they are invoked with no arguments.
                if (it.parameterTypes.size != 0) return@forEach
                it.getAnnotation(StartupMarker::class.java)?.let { marker ->
                    executor.addExecutableMethod(MethodExecutable(it, app, marker).executeProxy())
                }
                if (methodNames.contains(it.name)) executor.addExecutableMethod(MethodExecutable(it, app).executeProxy())
            }
        }
        // The queue is started even when nothing was added or the target is null.
        executor.start()
    }

    override fun registerCallback(methodInvokeCallback: MethodCallback) {
        callbacks.add(methodInvokeCallback)
    }
}
