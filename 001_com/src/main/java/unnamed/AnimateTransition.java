/*
 * Adapts an AnimateCallback into a DecodeJob transition: when the view holder has a view, the
 * callback animates it, and transition always returns false either way.
 */
package unnamed;

import android.view.View;

public class AnimateTransition<R> implements DecodeJob<R> {

    public interface AnimateCallback {
        void animate(View view);
    }

    private final AnimateCallback animator;

    public AnimateTransition(AnimateCallback animator) {
        this.animator = animator;
    }


    @Override
    public boolean transition(R resource, DecodeJob.ViewAdapter2 viewHolder) {
        if (viewHolder.getView() != null) {
            animator.animate(viewHolder.getView());
        }
        return false;
    }
}
