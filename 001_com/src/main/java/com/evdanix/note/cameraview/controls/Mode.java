package com.evdanix.note.cameraview.controls;

/**
 * What the camera view captures: pictures or video.
 */
public enum Mode {
    PICTURE,
    VIDEO
}
