// Stand-in for com.bradabex.base.module.manager.SDKManager (an SDK class that is not in the tree): the base
// of the SDK's module managers, holding the hosts used in test mode. No test host is set here.
package com.bradabex.base.module.manager;

public class SDKManager {

    public static String getTestHost() {
        return null;
    }

    public static String getStatisticalTestHost() {
        return null;
    }
}
