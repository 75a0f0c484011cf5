package unnamed;

/**
 * The textbook list's read filter, posted by TextbookActivity and applied by TextbookDownFragment:
 * 0 all books, 1 unread, 2 read.
 */
public class ShowStateEvent {

    private final int code;

    public ShowStateEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
