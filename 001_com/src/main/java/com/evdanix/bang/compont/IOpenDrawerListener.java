/*
 * A single no-argument callback, openDrawer, that implementers supply for other code to trigger.
 */
package com.evdanix.bang.compont;

public interface IOpenDrawerListener {
    void openDrawer();
}
