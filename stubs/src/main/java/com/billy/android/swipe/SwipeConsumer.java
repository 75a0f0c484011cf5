// Stand-in for SmartSwipe's swipe consumer base (com.billy.android.swipe.SwipeConsumer; no registry serves the
// library): the object that handles a swipe, passed to the project's swipe listener. Its setup calls
// (enableDirection, addListener) take the project's own renamed listener type, which this module compiles
// before and cannot name, so no member is here; unnamed.SwipeBackConsumer subclasses it with them.
package com.billy.android.swipe;

public abstract class SwipeConsumer {
}
