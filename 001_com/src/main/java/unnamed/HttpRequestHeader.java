package unnamed;

/** A request header received by {@link HttpServerConnection#receiveRequestHeader}; its callers only name it. */
public interface HttpRequestHeader {
}
