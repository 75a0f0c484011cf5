package com.amap.api.col.s2;

/**
 * The AMap 2D SDK's map settings under their shrunk name, as far as the tile key ({@link i0})
 * reads them: the tile mode, where 1 keeps the keys of tiles outside the valid range apart from
 * the others. The map set-up sets it; it starts at 0.
 */
final class o {
    static int i;

    private o() {
    }
}
