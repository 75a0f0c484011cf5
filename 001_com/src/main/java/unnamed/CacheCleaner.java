package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Clears the animation caches once a dialog that played them is gone (the red packet dialog's
 * Lottie buttons and headers): the loaded compositions and the ones fetched over the network.
 */
public class CacheCleaner {

    public static void clearCache(Context context) {
        LottieCompositionFactory.clearCache(context);
    }

}
