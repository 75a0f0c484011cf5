// Stand-in for com.airbnb.lottie.model.layer.a, an obfuscated name that no published Lottie release has (the layer a shape's
// content belongs to, BaseLayer in the served Lottie): the served class itself.
package com.airbnb.lottie.model.layer;

import com.airbnb.lottie.LottieDrawable;

public abstract class a extends BaseLayer {

    a(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

}
