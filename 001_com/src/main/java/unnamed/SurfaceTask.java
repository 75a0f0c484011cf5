/*
 * Runnable that holds a renderer and a surface and, when run, hands both to a static VideoRenderer
 * method.
 */
package unnamed;

import android.view.Surface;

final class SurfaceTask
  implements Runnable
{
  private final Surface surface;
  private final VideoRenderer target;
  
  private SurfaceTask(VideoRenderer paramVideoRenderer, Surface paramSurface)
  {
    this.target = paramVideoRenderer;
    this.surface = paramSurface;
  }
  
  public static Runnable create(VideoRenderer paramVideoRenderer, Surface paramSurface)
  {
    return new SurfaceTask(paramVideoRenderer, paramSurface);
  }
  
  /**
   * Does nothing with the surface itself; the VideoRenderer helper receives both stored values.
   */
  public final void run()
  {
    VideoRenderer.access$12200(this.target, this.surface);
  }
}
