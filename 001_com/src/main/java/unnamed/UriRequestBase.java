package unnamed;

import java.net.URI;

/**
 * A request addressed by a URI, carrying the operation it was made for (a config or a descriptor).
 */
public class UriRequestBase<O> {
    private final URI uri;
    private final O operation;

    public UriRequestBase(URI uri, O operation) {
        this.uri = uri;
        this.operation = operation;
    }

    public URI getUri() {
        return uri;
    }

    public O getOperation() {
        return operation;
    }
}
