// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.background.NBSApplicationStateMonitor; not served here):
// activity start/stop reports; nothing is recorded.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
