package com.evdanix.note.cameraview.markers;

/**
 * Tells a marker whether autofocus came from a touch or a method call.
 */
public enum AutoFocusTrigger {

    /**
     * Autofocus was triggered by a touch event.
     */
    GESTURE,

    /**
     * Autofocus was triggered by a method call.
     */
    METHOD,
}
