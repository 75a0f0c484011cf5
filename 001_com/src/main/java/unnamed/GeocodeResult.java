/*
 * Pairs a LocationInfo query with the geocode addresses found for it, as a plain holder with
 * getters and setters.
 */
package unnamed;

import com.amap.api.services.geocoder.GeocodeAddress;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private LocationInfo locationInfo;
    private List<GeocodeAddress> mGeocodeAddressList = new ArrayList();

    public GeocodeResult(LocationInfo query, List<GeocodeAddress> list) {
        this.locationInfo = query;
        // Replaces the initial empty list with the caller's list reference, which is not copied. A
        // null argument leaves the list null.
        this.mGeocodeAddressList = list;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return this.mGeocodeAddressList;
    }

    public LocationInfo getGeocodeQuery() {
        return this.locationInfo;
    }

    public void setGeocodeAddressList(List<GeocodeAddress> geocodeAddressList) {
        this.mGeocodeAddressList = geocodeAddressList;
    }

    public void setGeocodeQuery(LocationInfo query) {
        this.locationInfo = query;
    }
}
