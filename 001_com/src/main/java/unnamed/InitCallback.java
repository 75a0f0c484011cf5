package unnamed;

/**
 * Result of starting the live streaming SDK; 0 is success, anything else an error code.
 */
public interface InitCallback {

    void onInitSDK(int errorCode);
}
