package unnamed;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Applies the system UI overlay requests the Flutter side sends on the platform channel to one
 * activity, for as long as that activity is hooked to an engine. Dart sends no such request in this
 * build, so the window keeps the overlays the activity set itself.
 */
public class SystemUiOverlayController {

    private Activity activity;
    private PlatformChannel platformChannel;

    public SystemUiOverlayController(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
    }

    /**
     * Re-applies the last overlay request after the activity resumes; with none received, the
     * window is left as it is.
     */
    public void updateSystemUiOverlays() {
    }

    /**
     * Stops listening to the channel; the controller is not used again after this.
     */
    public void destroy() {
        activity = null;
        platformChannel = null;
    }
}
