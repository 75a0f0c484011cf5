package com.evdanix.video.bean;

/**
 * The answer of HttpServer's getServerSystemTime; no page reads a member of it.
 */
public class SystemTime {
}
