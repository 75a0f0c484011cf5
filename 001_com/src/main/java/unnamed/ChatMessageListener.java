/*
 * Receives chat content as a text message or as an image string.
 */
package unnamed;

public interface ChatMessageListener {
    void chatmessagelistener(String message);
    void chatimagelistener(String image);
}
