package unnamed;

/**
 * The head of a successful response: its content type and content length (-1 when unknown).
 */
public final class ResponseHead {
    public final String contentType;
    public final int contentLength;

    public ResponseHead(String contentType, int contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
}
