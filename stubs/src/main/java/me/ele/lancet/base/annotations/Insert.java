// Stand-in for Lancet (me.ele.lancet.base.annotations.Insert): names the method a hook's code is
// inserted into. No weaver runs in this build, so it has no effect.
package me.ele.lancet.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Insert {

    String value();

    boolean mayCreateSuper() default false;
}
