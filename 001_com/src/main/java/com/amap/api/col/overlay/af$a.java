package com.amap.api.col.overlay;

/**
 * Declares three constants; ordinals follow declaration order, with unknown as 0.
 */
public enum af$a {
    unknown,
    marker_default2d,
    marker_gps_no_sharing2d
}
