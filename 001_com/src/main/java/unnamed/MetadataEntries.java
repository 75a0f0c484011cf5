/*
 * Stub metadata handling: applyEntry leaves the builder untouched, and getFormat and getBinaryData
 * always return null, so callers get no format or binary data from any entry.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * No-op helpers for metadata entries.
 */
public final class MetadataEntries
{
    public static void applyEntry(Metadata.Entry entry, com.google.android.exoplayer2.MediaMetadata.Builder type) {
    }

    @Nullable
    public static Format getFormat(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static byte[] getBinaryData(Metadata.Entry entry) {
        return null;
    }
}
