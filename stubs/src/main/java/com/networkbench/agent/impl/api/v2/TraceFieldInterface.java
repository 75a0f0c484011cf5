// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.api.v2.TraceFieldInterface; not served here):
// the marker interface instrumented classes implement; it has no members.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
