package com.evdanix.duiavideomiddle.utils.floatUtil;

/**
 * The page behind the floating video window: told when the window hands playback back to it (moveToFloatWindow),
 * with whether the window was in its big size.
 */
public interface FloatWindowCallback {
    void updateBack2Activity(boolean isBig);
}
