package unnamed;

import java.util.Iterator;

import org.apache.http.Header;

/**
 * An iterator for HTTP headers.
 * <p/>
 * An {@link Iterator} for HTTP headers, with additional methods
 * for retrieving them without casting from {@link Iterator}'s
 * {@link Iterator#next()}.
 */
public interface HeaderIterator
        extends Iterator<Object> {

    /**
     * Indicates whether there is another header in this iteration.
     *
     * @return <code>true</code> if there is another header,
     * <code>false</code> otherwise
     */
    @Override
    boolean hasNext();

    /**
     * Obtains the next header from this iteration.
     * This method should only be called while {@link #hasNext hasNext}
     * succeeds.
     *
     * @return the next header in this iteration
     */
    Header nextHeader();
}
