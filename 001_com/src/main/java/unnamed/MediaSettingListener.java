package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface MediaSettingListener {
    void onAudio(String userId, boolean arg1, boolean arg2);
    void onVideo(String userId, boolean arg1, boolean arg2);
    void onScreenShare(boolean userId, boolean allowShare);
    void onCameraAngle(boolean userId, String cameraAngle);
}
