package com.evdanix.video.download;

import com.evdanix.video.bean.DownloadInfoBean;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * One video download of the older xUtils download manager (DownloadManager), a row of its download table: the
 * download fields of {@link DownloadInfoBean} (lecture, address, save path, progress, course, line) with the xUtils
 * state; the running request's handler is not stored.
 */
public class DownloadInfo extends DownloadInfoBean {

    private transient HttpHandler<File> handler;
    private HttpHandler.State state;

    public HttpHandler<File> getHandler() {
        return handler;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

    public HttpHandler.State getState() {
        return state;
    }

    public void setState(HttpHandler.State state) {
        this.state = state;
    }
}
