package unnamed;

import android.view.View;

public class RightOfViewPositioner extends ViewAnchor {

    /**
     * Constructor which use a reference {@link View} to set a position.
     *
     * @param view         reference to {@link View}
     */
    public RightOfViewPositioner(final View view) {
        super(view);
        // Marks this anchor as horizontal, so only the X value is computed.
        setHorizontal(true);
    }

    @Override
    public Float getCalculatedValueX(final View view) {
        return CacheStore.finalPositionRightOfView(anchorView) + getMargin(view);
    }

    ;

    @Override
    public Float getCalculatedValueY(final View view) {
        // Null means no Y position is imposed by this anchor.
        return null;
    }

    ;
}
