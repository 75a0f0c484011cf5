/*
 * A Scroller that gives every scroll started through startScroll one configurable duration, 800 ms
 * unless setDuration is called first.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * Milliseconds used by every startScroll; a change only affects scrolls started after it.
     */
    private int duration = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean z) {
        super(context, interpolator, z);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override // android.widget.Scroller
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form also goes through the five-argument parent call, so it uses the
        // configured value rather than the platform default.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    // The requested duration is ignored in favour of the configured one.
    @Override // android.widget.Scroller
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
