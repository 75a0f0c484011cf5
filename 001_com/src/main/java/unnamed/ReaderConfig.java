package unnamed;

/** What a {@link ChunkReader} is set up with; its callers only name it. */
interface ReaderConfig {
}
