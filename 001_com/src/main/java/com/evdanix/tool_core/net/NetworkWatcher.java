/*
 * Tracks connectivity changes and passes the current network type to registered observers.
 * Creating the single instance subscribes three connectivity streams, each filtered to one case:
 * Wi-Fi connected, mobile connected, or disconnected. Each matching event reaches toNotify on the
 * main thread, which stores the type in netType. toNotify then hands each observer's callback to a
 * cached thread pool, so callbacks run off the main thread and may overlap or finish out of order.
 */
package com.evdanix.tool_core.net;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.tencent.mars.xlog.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppContextHolder5;

public class NetworkWatcher {
    /**
     * The holder class delays creating the instance, and so starting the subscriptions, until
     * getInstance is first called; class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static final NetworkWatcher INSTANCE = new NetworkWatcher();
    }

    public static NetworkWatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public enum NetType {UNKNOW, NONE, MOBILE, WIFI}

    /**
     * Stays UNKNOW until the first matching connectivity event arrives.
     */
    public NetType netType = NetType.UNKNOW;

    private List<NetworkObserver> observers;

    private Executor executor;
    Disposable connectivityObservable_wifi;
    Disposable connectivityObservable_Mobile;
    Disposable connectivityObservable_none;

    private NetworkWatcher() {
        // The synchronized wrapper guards register and unregister calls made from any thread.
        this.observers = Collections.synchronizedList(new ArrayList<NetworkObserver>());
        // A cached pool creates threads on demand and reuses idle ones, so a slow observer does
        // not hold back the others.
        this.executor = Executors.newCachedThreadPool();
        init();
    }

    private void init() {
        Application context = AppContextHolder5.context();
        // subscribeOn moves stream setup to an IO thread; observeOn brings each event back to the
        // main thread before toNotify runs.
        connectivityObservable_wifi = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.WIFI" + connectivity.toString());
                        toNotify(NetType.WIFI);
                    }
                });

        connectivityObservable_Mobile = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.TYPE_MOBILE" + connectivity.toString());
                        toNotify(NetType.MOBILE);
                    }
                });

        // Filtered only by state, so a disconnect of any network type reports NONE.
        connectivityObservable_none = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        Log.d("NetworkWatcher", "NetworkWatcher:NetType.DISCONNECTED" + connectivity.toString());
                        toNotify(NetType.NONE);
                    }
                });
    }

    private void safeDispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    private void toNotify(final NetType netType) {
        // Holding the watcher's lock makes the netType write and the dispatch loop one step for
        // any other code that locks this instance.
        synchronized (NetworkWatcher.this) {
            this.netType = netType;
            for (final NetworkObserver observer : observers) {
                if (observer == null) continue;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the netType captured for this event, not the field, so a later
                        // change cannot alter what this observer is told.
                        observer.change(netType);
                    }
                });
            }
        }
    }

    public void register(NetworkObserver observer) {
        // Duplicates are judged by equals, so registering the same observer twice still gives one
        // callback per event.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(NetworkObserver observer) {
        // Removing an observer that is not in the list has no effect.
        observers.remove(observer);
    }

    public interface NetworkObserver {
        void change(NetType netType);

    }
}
