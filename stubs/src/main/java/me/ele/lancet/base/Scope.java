// Stand-in for Lancet (me.ele.lancet.base.Scope; lancet-base is not served here): which classes a
// @TargetClass hook applies to. The hooks need Lancet's build-time weaver, which this build does
// not run, so the annotations only let the hook classes compile.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL
}
