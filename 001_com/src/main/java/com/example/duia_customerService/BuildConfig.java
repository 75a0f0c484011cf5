package com.example.duia_customerService;

/**
 * The customer-service module's build flags: {@code jlt} is on in builds whose chat positions carry
 * a "jlt_" prefix (ChatPresenter.analysisBundle); it is off in this app's build.
 */
public final class BuildConfig {
    public static final boolean jlt = false;
}
