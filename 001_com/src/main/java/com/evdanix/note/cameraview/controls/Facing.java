package com.evdanix.note.cameraview.controls;

/**
 * Which camera a picture was taken with: the one on the back of the device or the front one.
 */
public enum Facing {
    BACK,
    FRONT
}
