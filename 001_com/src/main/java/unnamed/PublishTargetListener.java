/*
 * Receives publish target state updates as a type plus stream key.
 */
package unnamed;

public interface PublishTargetListener {
    void onUpdatePublishTargetState(int type, String streamKey);
}
