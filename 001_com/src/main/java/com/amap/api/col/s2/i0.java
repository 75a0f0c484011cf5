/*
 * Holds four int coordinates, named as tile x, y, zoom and slice index, together with a cached
 * string key. The constructors store the coordinates, flag the ones TileUtil rejects, and then
 * call a() to build the key that b() returns. Equality and hashing use all four numbers, but the
 * key leaves out the slice index, so two unequal items can share one key.
 */
package com.amap.api.col.s2;

import android.graphics.PointF;

import unnamed.TileUtil;

final class i0 implements Cloneable {
    public final int k;
    public final int l;
    public final int m;
    public final int n;
    public int j = 0;
    public PointF p;
    public int q = -1;
    public boolean r = false;

    // Set when the coordinates fail the TileUtil check.
    public final boolean o_2;

    private String s;


    public i0(int tileX, int tileY, int zoom, int sliceIndex) {
        this.k = tileX;
        this.l = tileY;
        this.m = zoom;
        this.n = sliceIndex;
        // This must be set before a() runs, because a() reads it; any earlier read would see only
        // the default false.
        this.o_2 = !TileUtil.isValid(tileX, tileY, zoom);
        a();
    }

    /**
     * Copies the coordinates, point and state of another item.
     */
    public i0(i0 object) {
        this.k = object.k;
        this.l = object.l;
        this.m = object.m;
        this.n = object.n;
        // Fields q and r are not copied, so a clone made through this constructor starts with q at
        // -1 and r false.
        this.p = object.p;
        this.j = object.j;
        this.o_2 = !TileUtil.isValid(k, l, m);
        a();
    }

    // Builds the key string from k, l and m.
    public final void a() {
        StringBuilder result = new StringBuilder();
        result.append(k).append("-");
        result.append(l).append("-");
        result.append(m);
        // The suffix is added only when the check failed and o.i is 1. For k=3, l=5, m=2 the key
        // is "3-5-2", or "3-5-2-1" with the suffix. o.i is read at this call, so the key stays as
        // built unless a() is called again.
        if (o_2 && o.i == 1) {
            result.append("-").append("1");
        }
        s = result.toString();
    }

    public final String b() {
        return s;
    }

    @Override
    final public Object clone() throws CloneNotSupportedException {
        return new i0(this);
    }

    @Override
    final public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof i0)) {
            return false;
        }
        i0 that = (i0) object;
        return this.k == that.k
                && this.l == that.l && this.m == that.m
                && this.n == that.n;
    }


    @Override
    final public int hashCode() {
        // For example, k=3, l=5, m=2, n=0 gives 21 + 55 + 26 + 0 = 102. Different tuples can
        // produce the same sum, and equals tells them apart.
        return k * 7 + l * 11 + m * 13 + n;
    }

    @Override
    final public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(k).append("-");
        result.append(l).append("-");
        result.append(m).append("-");
        result.append(n);
        return result.toString();
    }
}
