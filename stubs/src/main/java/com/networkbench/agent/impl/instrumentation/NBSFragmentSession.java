// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.instrumentation.NBSFragmentSession; not served here):
// fragment session reports; nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String fragmentName) {
    }

    public void fragmentSessionStopped(String fragmentName) {
    }

    public void fragmentSessionStopped(String fragmentName, boolean visible) {
    }
}
