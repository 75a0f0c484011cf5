package com.evdanix.videotransfer.entity;

/**
 * The transfer form of the older video store's {@link com.evdanix.video.bean.DownLoadCourse}, which the download API
 * (video.download.api) hands to the app: the same fields.
 */
public class DownLoadCourse extends com.evdanix.video.bean.DownLoadCourse {
}
