/*
 * Posted events go into one shared subject held by the single instance. Subscriptions are kept in
 * groups under a string key, so a page or task can dispose its own group by key, or every group at
 * once. The map of groups is only touched under the instance lock.
 */
package com.evdanix.duiavideomiddle.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发出事件；各请求的订阅按名字登记，页面或任务结束时按名字（或全部）取消。
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * toSerialized lets post be called from several threads, because their onNext calls are
     * serialized into one stream.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<String, CompositeDisposable> subscriptions = new HashMap<>();

    /**
     * Double-checked locking: the volatile field means a thread never sees an instance that is
     * only partly built.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The first add under a key makes its CompositeDisposable, and later adds with the same key
     * join that group.
     */
    public synchronized void addSubscription(String key, Disposable disposable) {
        CompositeDisposable composite = subscriptions.get(key);
        if (composite == null) {
            composite = new CompositeDisposable();
            subscriptions.put(key, composite);
        }
        composite.add(disposable);
    }

    /**
     * The key is removed as well as disposed, so a later add under it starts a fresh group. An
     * unknown key does nothing.
     */
    public synchronized void unSubscribe(String key) {
        CompositeDisposable composite = subscriptions.remove(key);
        if (composite != null) {
            composite.dispose();
        }
    }

    /**
     * Every group is disposed, then the map is emptied, so later adds start new groups.
     */
    public synchronized void unSubscribe() {
        for (CompositeDisposable composite : subscriptions.values()) {
            composite.dispose();
        }
        subscriptions.clear();
    }
}
