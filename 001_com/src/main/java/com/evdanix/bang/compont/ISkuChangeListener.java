/*
 * A one-method listener with no arguments and no result, so implementers must read any SKU state
 * they need themselves.
 */
package com.evdanix.bang.compont;

public interface ISkuChangeListener {
    /**
     * 切换SKU时的回调
     */
    void skuChange();
}
