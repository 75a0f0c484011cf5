// Stand-in for NineOldAndroids' ObjectAnimator under the shrunk name the offline player imports
// (com.h.a.m; the library's own build, com.nineoldandroids.animation, names no such class and is not
// served here). It hands on to android.animation.ObjectAnimator: a(target, property, values) is
// ofFloat, d(ms) the duration, a(count) the repeat count, a() start.
package com.h.a;

import android.animation.ObjectAnimator;

public class m {
    final ObjectAnimator animator;

    private m(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static m a(Object target, String propertyName, float[] values) {
        return new m(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public m d(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void a() {
        animator.start();
    }
}
