package com.evdanix.video.rxdownload.listener;

import unnamed.DownloadListener2;

/**
 * 功能 下载监听器
 */

public abstract class HttpDownOnNextListener<T> extends DownloadListener2<T> {

}
