// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.instrumentation.NBSTraceEngine; not served here):
// method trace reports; nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
