/*
 * Wraps each observer so that a value from setValue is delivered only within a short window after
 * it is set, which stops LiveData from replaying an old value to observers that attach later.
 * setValue marks the value fresh, the first delivery opens replay, and a Timer task closes it
 * after clearDelayMs. Observers added through observeForever are mapped to their wrappers so that
 * removeObserver can find them.
 */
package com.evdanix.duiavideomiddle.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask
import unnamed.notNull

class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var stale = true
    private var replayAllowed = false
    private var suppressNext = false

    private var clearTask: TimerTask? = null
    private val timer = Timer()
    private val foreverWrappers = HashMap<Observer<in T?>, Observer<in T?>>()

    private var clearDelayMs = 1000

    // 恢复为不再重放最近值的状态
    private fun clear() {
        stale = true
        replayAllowed = false
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, Observer { t: T? ->
            if (suppressNext) {
                clear()
                suppressNext = false
                return@Observer
            }

            // 处理live data本身的惯性重放事件场景
            if (!stale) {
                stale = true
                replayAllowed = true
            } else if (!replayAllowed) {
                return@Observer
            }
            observer.onChanged(t)
        })
    }

    override fun observeForever(observer: Observer<in T?>) {
        super.observeForever(Observer { t: T? ->
            if (suppressNext) {
                clear()
                suppressNext = false
                return@Observer
            }

            // 处理live data本身的惯性重放事件场景
            if (!stale) {
                stale = true
                replayAllowed = true
            } else if (!replayAllowed) {
                return@Observer
            }
            observer.onChanged(t)
        }.also { foreverWrappers[observer] = it })
    }

    override fun removeObserver(observer: Observer<in T?>) {
        // Falls back to the given observer when it was not registered through observeForever.
        val wrapper: Observer<in T?> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        stale = false
        replayAllowed = false
        super.setValue(value)

        // The first lambda cancels the pending clear task and purges it from the timer, so each
        // new value restarts the window.
        clearTask.notNull({
            clearTask?.cancel()
            timer.purge()
        }, {})

        clearTask = object : TimerTask() {
            override fun run() {
                clear()
            }
        }

        timer.schedule(clearTask, clearDelayMs.toLong())
    }
}
