package unnamed;

/**
 * Result of logging in to a streaming room: 0 is success, with the streams already in the room.
 */
public interface LoginCallback {

    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
