/*
 * Holds the shared key name used for the video engine id.
 */
package com.evdanix.duiavideomodule.config

const val VIDEO_ENGINE_ID = "video_engine_id"
