package unnamed;

/** The operation a {@link UriRequest}/{@link UriRequest2} carries with its URI; its callers only name it. */
public interface LocalUpnpService<T> {
}
