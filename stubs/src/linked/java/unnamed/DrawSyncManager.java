package unnamed;

/**
 * Stand-in for the CC classroom SDK's drawing sync (the whiteboard messages a teacher's document
 * sends to the room over the classroom socket; renamed DrawSyncManager in the project's copy, which
 * has no file of it). Plain: with no classroom socket (see InteractManager), a teacher's undo of a
 * drawn shape is not sent to anyone; the document removes the shape itself.
 */
public class DrawSyncManager {
    private static DrawSyncManager instance;

    public static synchronized DrawSyncManager getInstance() {
        if (instance == null) {
            instance = new DrawSyncManager();
        }
        return instance;
    }

    public void undo(String roomId, int docWidth, String docId, String drawId) {
    }
}
