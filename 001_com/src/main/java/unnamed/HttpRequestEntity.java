package unnamed;

/** A received request that carries an entity, read by {@link HttpServerConnection#receiveRequestEntity}; its callers only name it. */
public interface HttpRequestEntity {
}
