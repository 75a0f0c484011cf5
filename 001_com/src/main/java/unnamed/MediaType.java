package unnamed;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;

/**
 * A content type such as "application/json; charset=utf-8", parsed by OkHttp's MediaType.
 */
public final class MediaType {

    private final okhttp3.MediaType mediaType;

    private MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null when the string is not a well-formed media type.
     */
    @Nullable
    public static MediaType parse(String string) {
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse(string);
        return mediaType == null ? null : new MediaType(mediaType);
    }

    /**
     * The charset parameter, or null when there is none.
     */
    @Nullable
    public Charset charset() {
        return mediaType.charset();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
