/*
 * Receives chat data success or failure with a code, and supplies two string IDs.
 */
package unnamed;

public interface ReplayChatDataCallback {
    void chatDataOK(Object object);

    void chatDataFaile(Object object, int code);

    String getwebcastId();

    String getreLiveId();

}
