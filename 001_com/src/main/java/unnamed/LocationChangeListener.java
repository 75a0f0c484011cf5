package unnamed;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

/** Receives the converted location from {@link LocationListenerAdapter}. */
public interface LocationChangeListener {
    void onLocationChanged(Inner_3dMap_location location);
}
