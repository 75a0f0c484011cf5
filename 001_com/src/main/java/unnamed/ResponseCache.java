package unnamed;

import java.io.File;

/**
 * The special area graph's response cache (NetworkModule's RxCache): the folder its answers are
 * kept in, the serializer, and whether expired answers serve when the loader fails. No repository
 * of the special area reads it (their fallback is the worker's {@link CacheManager}).
 */
public final class ResponseCache {
    private final File directory;
    private final GsonSerializer serializer;
    private final boolean useExpiredDataIfLoaderNotAvailable;

    private ResponseCache(File directory, GsonSerializer serializer, boolean useExpired) {
        this.directory = directory;
        this.serializer = serializer;
        this.useExpiredDataIfLoaderNotAvailable = useExpired;
    }

    public static final class Builder {
        private boolean useExpired;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpired) {
            this.useExpired = useExpired;
            return this;
        }

        public ResponseCache persistence(File directory, GsonSerializer serializer) {
            return new ResponseCache(directory, serializer, useExpired);
        }
    }
}
