package com.evdanix.video.bean;

/**
 * 视频地址（清晰度、code、类型、url），同视频中间层的 VideoUrlBean。
 */
public class VideoUrlBean extends com.evdanix.duiavideomiddle.bean.VideoUrlBean {
}
