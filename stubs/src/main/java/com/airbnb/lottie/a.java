// Stand-in for com.airbnb.lottie.a, an obfuscated name that no published Lottie release has (the drawable a shape's content
// is drawn for, LottieDrawable in the served Lottie): the served class itself.
package com.airbnb.lottie;

public class a extends LottieDrawable {
}
