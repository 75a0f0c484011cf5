/*
 * Gives the current time corrected by a server timestamp, so it does not depend on the device's
 * wall clock. When the server reply arrives, bootTime is set to server time minus elapsedRealtime.
 * After that, the current time is bootTime plus elapsedRealtime. Until a reply succeeds,
 * currentTimeMillis falls back to System.currentTimeMillis.
 */
package com.evdanix.onlineconfig.api;

import android.os.SystemClock;

import com.evdanix.onlineconfig.bean.Timestamp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.ServiceFactory;

/**
 * 获取时间戳（根据SystemClock.elapsedRealtime来修正）
 * SystemClock.elapsedRealtime() : 表示手机从开机到现在的时间。由底层的驱动来决定是否需要调整时间；
 * System.currentTimeMillis()：表示标准时间，就是所谓的北京时间，不需要移动端来调整。
 */

public class SystemTimeHelper {
    private static volatile boolean isSynchronized = false;
    /**
     * isInit is set to true when a request starts and is never cleared. currentTimeMillis
     * therefore starts at most one request by itself, and after a failure only an explicit
     * getSystemTime call tries again.
     */
    private volatile static boolean isInit;
    private static volatile long bootTime = 0;
    public static SystemTimeHelper systemTimeHelper;

    /**
     * 本地开机时间 +  系统开机时间 = 当前时间
     *
     * @return 当前时间（毫秒）
     */
    public static long currentTimeMillis() {

        //初始化或没有设置，就让它去同步服务器时间
        if (!isSynchronized && !isInit) {
            getSystemTime();
        }

        // For example, a server timestamp of 500000 received at elapsedRealtime 20000 gives
        // bootTime 480000. Later, at elapsedRealtime 25000, this method returns 505000.
        if (bootTime == 0) {
            return System.currentTimeMillis();
        }

        return bootTime + SystemClock.elapsedRealtime();
    }

    public static SystemTimeHelper getInstance() {
        if (systemTimeHelper == null) {
            synchronized (SystemTimeHelper.class) {
                // Only the call that creates the instance starts a time request. Later calls just
                // return the instance.
                if (systemTimeHelper == null) {
                    systemTimeHelper = new SystemTimeHelper();
                    getSystemTime();
                }
            }
        }
        return systemTimeHelper;
    }


    public static void getSystemTime() {
        isInit = true;
        ServiceFactory.getDuiaService().getTimestamp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Timestamp>() {
                    @Override
                    public void accept(@NonNull Timestamp Timestamp) {
                        // The offset is set only when state is 0 and resInfo is present. Any other
                        // reply, and any error, leaves the fallback to the device clock in place.
                        if (Timestamp != null && Timestamp.getState() == 0) {
                            if (Timestamp.getResInfo() != null) {
                                isSynchronized = true;
                                // The offset is computed on the main thread. The fields are
                                // volatile, so callers on other threads see the new bootTime.
                                bootTime = Timestamp.getResInfo().getTimestamp() - SystemClock.elapsedRealtime();
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) {

                    }
                });
    }
}
