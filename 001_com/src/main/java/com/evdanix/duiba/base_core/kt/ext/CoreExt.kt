/*
 * Small extensions shared by base_core. Rx requests are scheduled on io, delivered on the main
 * thread and tied to an activity's lifecycle. A url can be attached to any MediaPlayer through a
 * weak map, with no subclass needed.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.WeakHashMap

/**
 * A thread without a Looper gets null from myLooper, so this returns false there.
 */
fun currentThreadIsMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/**
 * 数据库里是否有这张表
 */
fun SQLiteDatabase.tableExist(tableName: String): Boolean =
        rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(tableName)).use { it.count > 0 }

fun View.getCtx(): Context = context

/**
 * 在 io 线程请求、主线程回调，并随页面销毁取消（activity 为 null 时不绑定）
 */
fun <T> Observable<T>.applySchedulersWithLifeCycle(activity: RxAppCompatActivity?): Observable<T> {
    // subscribeOn decides where the request runs and observeOn decides where results arrive.
    // Dropping observeOn would deliver callbacks on an io thread.
    val scheduled = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    // bindToLifecycle disposes the stream at the lifecycle event opposite to the one it was
    // subscribed in; for example, a subscription in onCreate ends at onDestroy.
    return if (activity == null) scheduled else scheduled.compose(activity.bindToLifecycle<T>())
}

/**
 * Weak keys let a collected MediaPlayer drop its entry. Each get and put goes through the
 * synchronized wrapper.
 */
private val mediaPlayerUrls: MutableMap<MediaPlayer, String?> = Collections.synchronizedMap(WeakHashMap())

/**
 * 播放器当前播放的地址（由设置数据源的一方记下）
 */
var MediaPlayer.url: String?
    get() = mediaPlayerUrls[this]
    set(value) {
        // Assigning null stores null, which reads back the same as never having set a url.
        mediaPlayerUrls[this] = value
    }
