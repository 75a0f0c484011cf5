/*
 * Listens for the media-eject broadcast and then asks the download manager from DownloadService to
 * stop video downloads; other broadcast actions are ignored.
 */
package com.evdanix.video.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mars.xlog.Log;

public class RemoveSDcardReceiver extends BroadcastReceiver {
    private DownloadManager mDownloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())){
            try {
                // The manager is fetched again on each eject broadcast, and any exception while
                // fetching or stopping is caught and printed, so onReceive never throws.
                mDownloadManager =  DownloadService.getDownloadManager(context);
                mDownloadManager.stopAllDownlaodVideo();
                Log.e("RemoveSDcardReceiver", "监听sd卡拔出广播。。。。。。。" + intent.getAction());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
