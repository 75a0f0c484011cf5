package unnamed;

import android.graphics.Bitmap;

/**
 * A source of animation frames (such as a GIF decoder) that gives its frames one after another.
 */
public interface FrameSource {

    Bitmap getNextFrame();
}
