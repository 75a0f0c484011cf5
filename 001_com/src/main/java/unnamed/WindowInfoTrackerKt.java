package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowInfoTrackerDecorator;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;

/**
 * Static access to the {@link WindowInfoTracker} companion functions.
 */
public final class WindowInfoTrackerKt {
    /**
     * Gets the {@link WindowInfoTracker} associated with a given context.
     *
     * @param context The context the WindowInfoTracker should be tied to.
     */
    @JvmStatic
    @JvmName(name = "getOrCreate")
    public static WindowInfoTracker getOrCreate(Context context) {
        // Lets Java callers reach the companion function directly.
        return WindowInfoTracker.Companion.getOrCreate(context);
    }

    /**
     * Overrides the decorator used by {@link WindowInfoTracker}.
     *
     * @param overridingDecorator The {@link WindowInfoTrackerDecorator} that will be used
     *     as the override.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void overrideDecorator(
            WindowInfoTrackerDecorator overridingDecorator) {
        // The override replaces the decorator for every later getOrCreate call until reset() is
        // called.
        WindowInfoTracker.Companion.overrideDecorator(overridingDecorator);
    }

    /**
     * Resets the decorator set via
     * {@link #overrideDecorator(WindowInfoTrackerDecorator)}.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void reset() {
        // Restores the default decorator after overrideDecorator.
        WindowInfoTracker.Companion.reset();
    }
}
