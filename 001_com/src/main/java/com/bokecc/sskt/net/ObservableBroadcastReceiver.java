/*
 * Keeps observer lists in a concurrent map keyed by arbitrary objects and calls onNotify on every
 * listed observer. unregister and notifyObservers both hold this receiver's monitor, so those two
 * never run at the same time.
 */
package com.bokecc.sskt.net;

import android.content.BroadcastReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广播的抽象类，按键保存观察者并统一通知
 */
public abstract class ObservableBroadcastReceiver extends BroadcastReceiver {
    private final Map<Object, CopyOnWriteArrayList<BroadcastObserver>> listenersByKey = new ConcurrentHashMap<>();
    private final Object lock = new Object();

    /**
     * Only the list stored under the private lock object is searched; if that list is absent or
     * does not contain cb, nothing changes.
     */
    public void unregister(BroadcastObserver cb) {
        synchronized(this) {
            if (this.listenersByKey.get(this.lock) != null && this.listenersByKey.get(this.lock).contains(cb))
                this.listenersByKey.get(this.lock).remove(cb);
        }
    }

    public void notifyObservers() {
        synchronized(this) {
            for(Map.Entry<Object, CopyOnWriteArrayList<BroadcastObserver>> cback : this.listenersByKey.entrySet()) {
                for (BroadcastObserver listener : listenersByKey.get(cback.getKey()))
                    listener.onNotify();
            }
        }
    }
}
