/*
 * Declares callbacks for attaching to an activity, detaching from it, and reattaching after
 * configuration changes.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ActivityAware {
    void onAttachedToActivity(@NonNull ActivityPluginBinding binding);

    void onDetachedFromActivity();

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding);
}
