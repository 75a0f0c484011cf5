/*
 * Declares a callback interface whose single method takes no arguments and returns nothing.
 */
package com.evdanix.video.videoplay;

public interface IChange {
    void onChange();
}
