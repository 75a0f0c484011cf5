/*
 * Keeps observers grouped by key in a concurrent map of copy-on-write lists, and maps a null key
 * to a private default key. register adds an observer at most once per key. notifyObservers(key)
 * calls update on one key's list, while notifyObservers() calls it on the lists of all keys.
 * Mutations and notifications synchronize on the receiver, so update callbacks run while that lock
 * is held.
 */
package com.bokecc.sskt.base.OkhttpNet;

import android.content.BroadcastReceiver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableBroadcastReceiver extends BroadcastReceiver {

    /**
     * Removing single observers can leave empty lists behind; only unregister(key) and
     * unregisterAll drop map entries.
     */
    private final Map<Object, CopyOnWriteArrayList<Observer>> observers = new ConcurrentHashMap<>();
    private final Object defaultKey = new Object();

    /**
     * 当信号需要跟某个Observable对象绑定时，register的第一个参数key就是该对象
     * 即在接收到信号时，就可以在这里调用observable的相应方法
     */
    public void notifyObservers(Object key) {
        synchronized (this) {
            // A null key reaches only the default list, not the lists of other keys.
            if (key == null) {
                key = defaultKey;
            }
            CopyOnWriteArrayList<Observer> observerList = observers.get(key);
            if (observerList != null && observerList.size() > 0) {
                for (Observer observer : observerList) {
                    observer.update();
                }
            }
        }
    }

    /**
     * 当信号不需要跟某个Observable对象绑定时，只需要register一参的方法就好了
     * 即在接收到消息时，不需要执行observable的具体操作
     */
    public void register(Observer observer) {
        register(null, observer);
    }

    public void unregister(Observer observer) {
        synchronized (this) {
            // Touches only the default list; an observer registered under another key stays. An
            // argument whose static type is Object selects unregister(Object key) instead, which
            // drops a whole list.
            CopyOnWriteArrayList<Observer> observerList = observers.get(defaultKey);
            if (observerList != null && observerList.contains(observer)) {
                observerList.remove(observer);
            }
        }
    }

    public void unregisterAll() {
        synchronized (this) {
            if (observers.size() > 0) {
                observers.clear();
            }
        }
    }

    public void register(Object key, Observer observer) {
        // Throws on null, whereas unregister(key, observer) silently ignores null.
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }
            CopyOnWriteArrayList<Observer> observerList = observers.get(key);
            // A new list is put into the map only together with its first observer, so a duplicate
            // registration leaves the map unchanged.
            if (observerList == null) {
                observerList = new CopyOnWriteArrayList<Observer>();
            }
            if (!observerList.contains(observer)) {
                observerList.add(observer);
                observers.put(key, observerList);
            }
        }
    }

    public void unregister(Object key) {
        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }
            if (observers.containsKey(key)) {
                observers.remove(key);
            }
        }
    }

    /**
     * 无论当前的消息是否跟某个Observable对象绑定，该方法都会收到信号
     */
    public void notifyObservers() {
        synchronized (this) {
            Set<Map.Entry<Object, CopyOnWriteArrayList<Observer>>> tempSet = observers.entrySet();
            for (Map.Entry<Object, CopyOnWriteArrayList<Observer>> entry : tempSet) {
                Object keyTmp = entry.getKey();
                // Fetches the list again by key and skips the key if it no longer has one.
                CopyOnWriteArrayList<Observer> observerList = observers.get(keyTmp);
                if (observerList == null) {
                    continue;
                }
                for (Observer observer : observerList) {
                    observer.update();
                }
            }
        }
    }

    public void unregister(Object key, Observer observer) {
        if (observer == null) {
            return;
        }
        synchronized (this) {
            if (key == null) {
                key = defaultKey;
            }
            if (observers.containsKey(key)) {
                CopyOnWriteArrayList<Observer> observerList = observers.get(key);
                // Removes the observer from the given key's list only; an empty list stays mapped.
                if (observerList.contains(observer)) {
                    observerList.remove(observer);
                }
            }
        }
    }
}
