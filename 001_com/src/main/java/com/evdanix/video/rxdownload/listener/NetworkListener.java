/*
 * Holds one observer registered with the NetworkWatcher singleton. The observer forwards each
 * network-type change to onNetChange. init must come before destroy, and destroy unregisters the
 * observer so init can register again.
 */
package com.evdanix.video.rxdownload.listener;

import android.content.Context;

import com.evdanix.tool_core.net.NetworkWatcher;

public class NetworkListener {

    NetworkWatcher.NetworkObserver networkObserver ;

    boolean save_234g;
    boolean save_aoto;

    public void init(){

        // The null check keeps repeated init calls from registering a second observer.
        if(networkObserver == null ){
            networkObserver = new NetworkWatcher.NetworkObserver() {
                @Override
                public void change(NetworkWatcher.NetType type) {
                    NetworkListener.this.onNetChange(type);
                }
            };
            NetworkWatcher.getInstance().register(networkObserver);
        }

    }



    public void destroy (){

        if(networkObserver!= null ){

            NetworkWatcher.getInstance().unregister(networkObserver);
            // Clearing the field lets a later init register afresh; calling destroy again does
            // nothing.
            networkObserver = null;

        }



    }

    /**
     * 网络改变通知 ,监听
     * @param type
     */
    private void onNetChange(NetworkWatcher.NetType type) {

    }

    private void refreshConfig(Context context){


    }

}
