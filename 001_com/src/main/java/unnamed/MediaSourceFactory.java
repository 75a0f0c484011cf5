package unnamed;

import com.google.android.exoplayer2.MediaItem;

/**
 * Factory that creates a MediaSource for a MediaItem.
 */
public class MediaSourceFactory implements MediaSources.Factory {
    /**
     * Each call builds a new source, so nothing is shared between media items.
     */
    @Override
    public MediaSource create(MediaItem mediaItem) {
        return new MediaSourceImpl(mediaItem);
    }
}
