package com.evdanix.videotransfer.entity;

/**
 * EventBus event: the video list of the open older player page is to be read again.
 */
public class VideoRefreshEvent {
}
