package unnamed;

/**
 * What the older live-show pages registered with ZhiboManager hear from the host: the user's VIP state or
 * the SKU changed, or the live list should be loaded again.
 */
public interface ZhiboManagerCallback {

    void onVipStateChanged(boolean isVip);

    void onSkuChanged(int skuId);

    void zhiboUpdata();
}
