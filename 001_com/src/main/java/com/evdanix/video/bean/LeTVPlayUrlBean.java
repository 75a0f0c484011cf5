package com.evdanix.video.bean;

/**
 * The LeTV cloud's answer to LeDownloadServer's play-address request (getplayurl.php). Nothing reads its fields yet,
 * so it carries none.
 */
public class LeTVPlayUrlBean {
}
