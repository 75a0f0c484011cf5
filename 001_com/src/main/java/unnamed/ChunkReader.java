package unnamed;

import java.io.IOException;

/**
 * Reads from an ExtractorInput using the ReaderConfig given to init.
 */
interface ChunkReader {
    void init(ReaderConfig config);

    boolean read(ExtractorInput input) throws IOException;

    void reset();
}
