package duia.living.sdk.core.view.control;

/**
 * The network state the live pages react to (no network, Wi-Fi, mobile data), as the connectivity receivers report it.
 */
public interface NetWorkStatusCallback {

    enum NetStatus {
        NONE,
        WIFI,
        MOBILE
    }

    void netStatus(NetStatus status);

    /**
     * The same report as Wi-Fi and mobile connected flags: Wi-Fi wins when both are up.
     */
    default void netStatus(boolean wifi, boolean mobile) {
        netStatus(wifi ? NetStatus.WIFI : mobile ? NetStatus.MOBILE : NetStatus.NONE);
    }
}
