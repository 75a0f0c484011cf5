package unnamed;

import com.google.android.exoplayer2.Format;

/** Converts {@link Format Formats} to user readable track names. */
public interface TrackNameProvider {

  /** Returns a name for the provided format. */
  String getTrackName(Format format);
}
