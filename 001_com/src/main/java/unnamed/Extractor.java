/*
 * Declares a media extractor contract over ExoPlayer's ExtractorInput: set an output, sniff a
 * stream's format, read from it, seek, and release.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface Extractor {

  void init(ExtractorOutput output);

  boolean sniff(ExtractorInput input) throws IOException;


  int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

  void seek(long position, long timeUs);

  void release();
}
