package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.i;

/**
 * Every method ignores its manager argument; prepare and release do nothing, and both the default
 * and acquired session are fixed constants.
 */
public final class DrmSessionHelper {

    static {

        // Reads the default manager so that its class is initialized together with this one
        i manager = i.a;

    }

    public static void
            prepare(i manager) {

    }

    public static void
            release(i manager) {

    }

    @Deprecated public static i
            getDefaultManager() {

        return i.a;

    }

    public static i.b
            acquireSession(
                    i manager,
                    Looper playbackLooper,
                    @Nullable com.google.android.exoplayer2.drm.h.a eventDispatcher,
                    Format format) {

        // Returns the same shared session for any looper, dispatcher or format, so callers never
        // get a per-format session.
        return i.b.a;

    }

}
