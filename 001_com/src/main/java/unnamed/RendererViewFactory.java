package unnamed;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Makes the view a video renderer draws into.
 */
public class RendererViewFactory {

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }
}
