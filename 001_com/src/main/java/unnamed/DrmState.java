/*
 * Holds the current media Format and DrmSession side by side, so that clear() releases both
 * references at once.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;

/**
 * 持有当前的 DrmSession 与 Format
 */
public final class DrmState {

    @Nullable
    public Format format;

    @Nullable
    public DrmSession drmSession;

    public void clear() {
        drmSession = null;
        format = null;
    }

}
