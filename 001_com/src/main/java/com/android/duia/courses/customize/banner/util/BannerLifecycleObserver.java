/*
 * Declares start, stop and destroy callbacks for a lifecycle observer, each receiving the non-null
 * LifecycleOwner whose state changed.
 */
package com.android.duia.courses.customize.banner.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface  BannerLifecycleObserver extends LifecycleObserver {

    void onDestroy(@NonNull LifecycleOwner owner);
    void onStart(@NonNull LifecycleOwner owner);
    void onStop(@NonNull LifecycleOwner owner);

}
