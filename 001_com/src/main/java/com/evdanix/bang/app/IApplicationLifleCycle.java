/*
 * Two-step startup contract: BangApplication calls onAttach while the base context is attached,
 * and calls onCreate later.
 */
package com.evdanix.bang.app;

public interface IApplicationLifleCycle {

    public void onAttach();

    public void onCreate();
}
