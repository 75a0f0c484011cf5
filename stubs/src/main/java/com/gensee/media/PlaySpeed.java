// Stand-in for the Gensee SDK's VOD play speeds (com.gensee.media.PlaySpeed; the SDK's binary is not served here): normal, 1.25x and 1.5x.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL,
    SPEED_125,
    SPEED_150
}
