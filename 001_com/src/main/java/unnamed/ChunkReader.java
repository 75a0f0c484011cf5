/*
 * Reader set up by init with a ReaderConfig, fed ExtractorInput through read, and reset
 * separately.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

interface ChunkReader {
    void init(ReaderConfig config);

    boolean read(ExtractorInput input) throws IOException;

    void reset();
}
