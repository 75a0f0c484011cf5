package unnamed;

/**
 * Posted by the downloaded-cache list when its content changes: change is true while the list
 * has items to edit, false when it is empty.
 */
public class CacheEditEvent {

    private final boolean change;

    public CacheEditEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
