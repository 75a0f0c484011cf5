package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface WhiteBoardListener {
    void openLitterBoardEvent(String id, int width);
    void collectLitterBoardEvent(String id);
    void publishLitterBoardEvent(String id, String path, String s);
    void closeWhiteBoardEvent(String id);
    void reopenWhiteBoardEvent(String id);
}
