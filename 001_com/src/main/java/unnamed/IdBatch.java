/*
 * Holds a list of ids together with the source they came from and a completeness flag; all three
 * are set once, and the list is stored as given rather than copied.
 */
package unnamed;

import java.util.LinkedList;

public class IdBatch {

    private final boolean complete;
    private final IdSource source;
    private final LinkedList<Long> ids;

    public IdBatch(boolean complete, IdSource source, LinkedList<Long> ids) {
        this.complete = complete;
        this.source = source;
        this.ids = ids;
    }

    public IdSource getSource() {
        return source;
    }

    public LinkedList<Long> getIds() {
        return ids;
    }

    public boolean isComplete() {
        return complete;
    }
}
