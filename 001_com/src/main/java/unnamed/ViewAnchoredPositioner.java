/*
 * Extends ScaleBase with a view that positioning is anchored to.
 */
package unnamed;

import android.view.View;

import java.util.List;

public abstract class ViewAnchoredPositioner extends ScaleBase {
    protected final View anchorView;

    public ViewAnchoredPositioner(View anchorView, Integer width, Integer height) {
        super(width, height);
        this.anchorView = anchorView;
    }

    @Override
    public List<View> getViewsDependencies() {
        // Adds the anchor to the superclass's list, which must be mutable for this to work.
        final List<View> dependencies = super.getViewsDependencies();
        dependencies.add(anchorView);
        return dependencies;
    }
}
