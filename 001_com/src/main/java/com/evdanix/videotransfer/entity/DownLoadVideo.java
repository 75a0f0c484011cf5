package com.evdanix.videotransfer.entity;

/**
 * The transfer form of the older video store's {@link com.evdanix.video.bean.DownLoadVideo}, which the download API
 * (video.download.api) hands to the app: the same fields.
 */
public class DownLoadVideo extends com.evdanix.video.bean.DownLoadVideo {
}
