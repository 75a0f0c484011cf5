/*
 * Declares address lookups in both directions, from a RegeocodeQuery to one address and from a
 * LocationInfo to a list of addresses, each with a blocking form that may throw AMapException.
 */
package unnamed;



import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.List;

public interface GeocodeSearchApi
{
  public abstract RegeocodeAddress getFromLocation(RegeocodeQuery query)
    throws AMapException;

  /**
   * Returns nothing, unlike getFromLocation; apart from return values, the interface offers only
   * the listener setter for getting a result.
   */
  public abstract void getFromLocationAsyn(RegeocodeQuery query);

  public abstract List<GeocodeAddress> getFromLocationName(LocationInfo locationInfo)
    throws AMapException;

  public abstract void getFromLocationNameAsyn(LocationInfo locationInfo);

  public abstract void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener);
}
