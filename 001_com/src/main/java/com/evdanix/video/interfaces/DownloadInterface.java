/*
 * Callbacks reporting a finished download by video id, or a failed download with its info bean.
 */
package com.evdanix.video.interfaces;

import com.evdanix.video.bean.DownloadInfoBean;

public interface DownloadInterface {

    //下载后的回调
    void callBackByDownload(String videoId);

    //下载失败后的回调
    void callBackByDownloadFailure(DownloadInfoBean downloadInfoBean);
}
