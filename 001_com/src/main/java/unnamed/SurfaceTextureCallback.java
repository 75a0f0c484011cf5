/*
 * Lets a listener be told when a SurfaceTexture has a new frame.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureCallback {
    public void onFrameAvailable(SurfaceTexture texture);
}
