// Stand-in for NineOldAndroids' AnimatorSet under the shrunk name the offline player imports
// (com.h.a.d_2; not in the library's own build, which is not served here). It hands on to
// android.animation.AnimatorSet: a(animator) plays the animator in the set, a() starts the set.
package com.h.a;

import android.animation.AnimatorSet;

public class d_2 {
    private final AnimatorSet set = new AnimatorSet();

    public void a(m animator) {
        set.play(animator.animator);
    }

    public void a() {
        set.start();
    }
}
