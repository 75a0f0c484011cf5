/*
 * Loading of the nested Inner class creates the single Single instance on the first newInstance
 * call.
 */
package com.evdanix.middleware.test;

public class Single {

    public volatile static Single mInstance;

    private static class Inner {

        private static final Single mSingle = new Single();

    }

    private Single() {
    }

    public static Single newInstance() {
        return Inner.mSingle;
    }

}
