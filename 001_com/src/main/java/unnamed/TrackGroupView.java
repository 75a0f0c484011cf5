/*
 * A view over an ExoPlayer TrackGroup that maps between its own indices and indices within the
 * group, and looks up each entry's Format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackGroupView {

    TrackGroup getTrackGroup();

    int getType();

    int length();

    Format getFormat(int index);

    int indexOf(int indexInTrackGroup);

    int getIndexInTrackGroup(int index);

    int indexOf(Format format);
}
