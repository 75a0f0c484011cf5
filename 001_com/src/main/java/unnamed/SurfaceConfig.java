/*
 * Mutable settings: target SurfaceView, render and audio flags (default true), data source and
 * tag.
 */
package unnamed;

import android.view.SurfaceView;

public class SurfaceConfig {

    public SurfaceView surfaceView = null;
    public boolean renderEnabled = true;
    public boolean audioEnabled = true;
    public String dataSource = null;
    public String tag = null;
}
