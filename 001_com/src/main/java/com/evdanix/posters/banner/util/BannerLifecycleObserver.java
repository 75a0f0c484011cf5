/*
 * A LifecycleObserver contract with start, stop and destroy callbacks, each given a
 * LifecycleOwner.
 */
package com.evdanix.posters.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Description: 生命周期观察者
 */
public interface BannerLifecycleObserver extends LifecycleObserver {

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
