package com.evdanix.video.bean;

/**
 * The forced-share record of the share-info service (HttpServer's getForceShareInfo, asked with the same app
 * type and sku as the normal share record); the play page keeps it as JSON in its cache.
 */
public class ShareInfo extends NormalShareInfo {
}
