/*
 * Callback through which a download reports byte progress; ProgressDownSubscriber implements it.
 */
package com.evdanix.video.rxdownload.download.DownLoadListener;

public interface DownloadProgressListener {

    void update(long leftCount, long rightCount, boolean send);
}
