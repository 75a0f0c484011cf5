/*
 * Static Java wrappers that forward to the companion of WindowMetricsCalculator. They return its
 * shared calculator or, for tests only, swap or reset the decorator it applies to calculators it
 * hands out.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import androidx.window.core.ExperimentalWindowApi;
import androidx.window.layout.WindowMetricsCalculator;
import androidx.window.layout.WindowMetricsCalculatorDecorator;

import kotlin.jvm.JvmStatic;

/**
 * Utility class to provide instances of [WindowMetricsCalculator]. Allows users to call methods
 * directly from Java.
 * Access via [WindowMetricsCalculator.Companion.getOrCreate].
 */
public final class WindowMetricsHolder {
    @JvmStatic
    public static WindowMetricsCalculator getOrCreateCalculator() {
        // The companion creates the calculator if needed, with any overriding decorator applied.
        return WindowMetricsCalculator.Companion.getOrCreate();
    }

    @ExperimentalWindowApi
    @RestrictTo({RestrictTo.Scope.TESTS})
    @JvmStatic
    public static void overrideDecorator(WindowMetricsCalculatorDecorator decorator) {
        // Tests that override the decorator should call reset afterwards, since the override stays
        // in the shared companion.
        WindowMetricsCalculator.Companion.overrideDecorator(decorator);
    }

    @ExperimentalWindowApi
    @RestrictTo({RestrictTo.Scope.TESTS})
    @JvmStatic
    public static void reset() {
        // Restores the default decorator after a test override.
        WindowMetricsCalculator.Companion.reset();
    }
}
