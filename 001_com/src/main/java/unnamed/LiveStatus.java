package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class LiveStatus {
    private boolean start;

    public boolean getStart() {
        return start;
    }

}
