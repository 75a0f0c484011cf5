// Stand-in for Lancet (me.ele.lancet.base.annotations.Proxy): names the method whose calls a hook
// replaces. No weaver runs in this build, so it has no effect.
package me.ele.lancet.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Proxy {

    String value();
}
