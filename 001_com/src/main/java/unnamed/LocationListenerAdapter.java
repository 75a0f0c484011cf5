/*
 * Receives AMap location updates, copies each into a new Inner_3dMap_location field by field and
 * forwards that copy to the LocationChangeListener held in the public listener field. Conversion
 * and delivery sit in separate try blocks, so a failed copy still delivers a partly filled object.
 * Every Throwable goes to ErrorLogger and is never thrown back to the caller of onLocationChanged.
 * With no listener set, each update only produces a logged error.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

/**
  * 将 AMapLocation 转换为 Inner_3dMap_location 并转发给监听器
  */
public final class LocationListenerAdapter implements AMapLocationListener {

    /**
     * Null until setListener runs or the field is assigned directly.
     */
    public LocationChangeListener listener = null;

    public final void setListener(LocationChangeListener locationListener) {
        listener = locationListener;
    }

    public final void onLocationChanged(AMapLocation aMapLocation) {
        try {
            Inner_3dMap_location converterLocation = new Inner_3dMap_location("");
            // If any copy step throws, the fields set before it stay and the partly filled object
            // is still forwarded below.
            try {
                // A null aMapLocation fails on this first read, so the listener gets an object
                // with none of the source fields copied.
                converterLocation.setLatitude(aMapLocation.getLatitude());
                converterLocation.setLongitude(aMapLocation.getLongitude());

                converterLocation.setAccuracy(aMapLocation.getAccuracy());
                converterLocation.setBearing(aMapLocation.getBearing());
                converterLocation.setAltitude(aMapLocation.getAltitude());
                converterLocation.setProvider(aMapLocation.getProvider());
                converterLocation.setSpeed(aMapLocation.getSpeed());
                converterLocation.setTime(aMapLocation.getTime());

                // Status fields are copied as well as position, so the listener receives the
                // source's error code and error info with each fix.
                converterLocation.setErrorCode(aMapLocation.getErrorCode());
                converterLocation.setErrorInfo(aMapLocation.getErrorInfo());
                converterLocation.setLocationType(aMapLocation.getLocationType());
                converterLocation.setLocationDetail(aMapLocation.getLocationDetail());
                converterLocation.setProvince(aMapLocation.getProvince());
                converterLocation.setCity(aMapLocation.getCity());
                converterLocation.setCityCode(aMapLocation.getCityCode());
                converterLocation.setCountry(aMapLocation.getCountry());
                converterLocation.setDistrict(aMapLocation.getDistrict());
                converterLocation.setAddress(aMapLocation.getAddress());
                converterLocation.setAdCode(aMapLocation.getAdCode());
                converterLocation.setExtras(aMapLocation.getExtras());
                converterLocation.setRoad(aMapLocation.getRoad());
            } catch (Throwable converterLocationThrow) {
                ErrorLogger.log(converterLocationThrow, "LocationListener", "converterLocation");
            }
            // Runs after conversion even if conversion failed; a null listener or an exception
            // from the listener lands in the outer catch and is only logged.
            listener.onLocationChanged(converterLocation);
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable, "LocationListener", "onLocationChanged");
        }
    }

}
