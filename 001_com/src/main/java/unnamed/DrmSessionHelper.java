/*
 * Static helpers that always fall back to ExoPlayer's no-DRM defaults. prepare and release do
 * nothing, and getDefaultManager returns DrmSessionManager.DRM_UNSUPPORTED.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionHelper {

    static {

        // Reads the default manager so that its class is initialized together with this one
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;

    }

    public static void
            prepare(DrmSessionManager manager) {

    }

    public static void
            release(DrmSessionManager manager) {

    }

    @Deprecated public static DrmSessionManager
            getDefaultManager() {

        return DrmSessionManager.DRM_UNSUPPORTED;

    }

    public static DrmSessionManager.DrmSessionReference
            acquireSession(
                    DrmSessionManager manager,
                    Looper playbackLooper,
                    @Nullable com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher eventDispatcher,
                    Format format) {

        // Every argument is ignored, including a null event dispatcher, and the shared EMPTY
        // session reference is returned.
        return DrmSessionManager.DrmSessionReference.EMPTY;

    }

}
