// Stand-in for Lancet (me.ele.lancet.base.annotations.TargetClass): names the class a hook method
// is woven into. No weaver runs in this build, so it has no effect.
package me.ele.lancet.base.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.ele.lancet.base.Scope;

@Retention(RetentionPolicy.CLASS)
public @interface TargetClass {

    String value();

    Scope scope() default Scope.SELF;
}
