// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.instrumentation.NBSInstrumented; not served here):
// the marker annotation on instrumented classes.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
