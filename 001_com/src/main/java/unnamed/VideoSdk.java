package unnamed;

/**
 * The video module's view of the app's state: the exam (SKU) the user has chosen, which the
 * main page's SKU drawer hands on with each choice.
 */
public final class VideoSdk {

    private static int sku = -1;

    private VideoSdk() {
    }

    public static void setSku(int skuId) {
        sku = skuId;
    }
}
