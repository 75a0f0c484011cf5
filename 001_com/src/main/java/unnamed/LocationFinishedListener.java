package unnamed;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

/** Receives the finished location that {@link LocationResultHandler} delivers. */
public interface LocationFinishedListener {
    void onLocationFinished(Inner_3dMap_location location);
}
