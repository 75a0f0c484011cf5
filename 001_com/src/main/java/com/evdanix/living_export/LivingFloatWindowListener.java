/*
 * Callback for APPReflect.livingShowFloatWindow, with one no-argument hook, onSkip.
 */
package com.evdanix.living_export;

public interface LivingFloatWindowListener {
    void onSkip();
}
