package com.evdanix.video.rxdownload.listener;

import unnamed.atj;

/**
 * 功能 下载监听器
 */

public abstract class HttpDownOnNextListener<T> extends atj {

}
