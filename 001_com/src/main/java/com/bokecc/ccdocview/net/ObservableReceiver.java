/*
 * Keeps observers in lists grouped by a key object and calls update() on them for one key or for
 * all keys; subclasses of this BroadcastReceiver inherit the registry. A null key is stored under
 * the private nullKey sentinel, so the one-argument addObserver and removeObserver act on that
 * sentinel's list. Each public method first lets PatchProxy claim the call and returns at once if
 * it does. Otherwise its work runs inside synchronized(this), so changes and notifications on one
 * receiver do not interleave.
 */
package com.bokecc.ccdocview.net;

import android.content.BroadcastReceiver;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Observer2;

public abstract class ObservableReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A key's list is created on its first add and stays in the map, even when emptied, until
     * unregister or unregisterAll drops it.
     */
    private final Map<Object, CopyOnWriteArrayList<Observer2>> observers = new ConcurrentHashMap<>();
    //ConcurrentHashMap不支持key或value为null
    private final Object nullKey = new Object();

    /**
     * A null observer throws NullPointerException; adding the same observer twice under one key
     * keeps a single entry.
     */
    public void addObserver(Object object, Observer2 observer) {
        if (PatchProxy.proxy(new Object[]{object, observer}, this, changeQuickRedirect, false, 389, new Class[]{Object.class, Observer2.class}, Void.TYPE).isSupported) {
            return;
        }
        Objects.requireNonNull(observer, "observer == null");
        synchronized (this) {
            if (object == null) {
                object = nullKey;
            }
            CopyOnWriteArrayList<Observer2> observerList = observers.get(object);
            if (observerList == null) {
                observerList = new CopyOnWriteArrayList<>();
            }
            if (!observerList.contains(observer)) {
                observerList.add(observer);
                // The put only matters for a newly created list, since an existing list is already
                // in the map.
                observers.put(object, observerList);
            }
        }
    }


    public void addObserver(Observer2 observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 388, new Class[]{Observer2.class}, Void.TYPE).isSupported) {
            return;
        }
        addObserver(null, observer);
    }

    public void removeObserver(Object object, Observer2 observer) {
        // A null observer is ignored here, not rejected; a list emptied by removal stays mapped
        // under its key.
        if (PatchProxy.proxy(new Object[]{object, observer}, this, changeQuickRedirect, false, 392, new Class[]{Object.class, Observer2.class}, Void.TYPE).isSupported || observer == null) {
            return;
        }
        synchronized (this) {
            if (object == null) {
                object = nullKey;
            }
            if (observers.containsKey(object)) {
                CopyOnWriteArrayList<Observer2> observerList = observers.get(object);
                if (observerList.contains(observer)) {
                    observerList.remove(observer);
                }
            }
        }
    }

    /**
     * Only the nullKey list is searched, so an observer added under any other key stays
     * registered.
     */
    public void removeObserver(Observer2 observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 390, new Class[]{Observer2.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            CopyOnWriteArrayList<Observer2> copyOnWriteArrayList = observers.get(nullKey);
            if (copyOnWriteArrayList != null) {
                if (copyOnWriteArrayList.contains(observer)) {
                    copyOnWriteArrayList.remove(observer);
                }
            }
        }
    }

    /**
     * Order follows the map's iteration, not registration order; an observer registered under two
     * keys gets two update() calls.
     */
    public void notifyObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            Set<Map.Entry<Object, CopyOnWriteArrayList<Observer2>>> entrySet = observers.entrySet();
            for (Map.Entry<Object, CopyOnWriteArrayList<Observer2>> entry : entrySet) {
                // Each list is a CopyOnWriteArrayList, so an update() that adds or removes
                // observers of this key does not break the loop, which walks a snapshot.
                for (Observer2 observer : observers.get(entry.getKey())) {
                    observer.update();
                }
            }
        }
    }

    public void notifyObservers(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 394, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            Object key = object;
            if (object == null) {
                key = nullKey;
            }
            CopyOnWriteArrayList<Observer2> copyOnWriteArrayList = observers.get(key);
            // An absent or empty list does nothing; a null argument selects the nullKey list.
            if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
                for (Observer2 observer : copyOnWriteArrayList) {
                    observer.update();
                }
            }
        }
    }

    /**
     * Drops the whole list for the key, so later notifications skip all of its observers.
     */
    public void unregister(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 391, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (object == null) {
                object = nullKey;
            }
            if (observers.containsKey(object)) {
                observers.remove(object);
            }
        }
    }

    public void unregisterAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (observers.size() > 0) {
                observers.clear();
            }
        }
    }


}
