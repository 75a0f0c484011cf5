/*
 * Two Retrofit GET calls to the map web service that return the raw response body as an RxJava
 * Observable, leaving parsing to the caller.
 */
package unnamed;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The map service's district list and reverse geocoding (web service v3); the answers are read as
 * JSON text by GuideDataRepository.
 */
public interface AmapApi {

    @GET("v3/config/district")
    Observable<ResponseBody> getDistrict(@Query("key") String key, @Query("keywords") String keywords,
                                         @Query("subdistrict") String subdistrict,
                                         @Query("extensions") String extensions,
                                         @Query("output") String output);

    /**
     * Retrofit writes the batch flag into the query as true or false and each other value as the
     * caller's text; a null argument leaves that parameter out.
     */
    @GET("v3/geocode/regeo")
    Observable<ResponseBody> getGeocode(@Query("key") String key, @Query("location") String location,
                                        @Query("extensions") String extensions,
                                        @Query("poitype") String poitype, @Query("batch") boolean batch,
                                        @Query("roadlevel") String roadlevel,
                                        @Query("output") String output);
}
