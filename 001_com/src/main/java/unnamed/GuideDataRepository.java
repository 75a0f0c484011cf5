/*
 * Wraps remote calls into RxJava streams for a guide screen. Two AMap requests return raw response
 * bodies that are parsed by hand with org.json, plus Gson for the nested district list, into
 * DistrictBean trees. Two other APIs are unwrapped by ApiResultMapper, and an exam time is read
 * from online config. Every Observable ends in ApiTransformer, so callers receive already composed
 * streams; the methods share no state and can be called in any order.
 */
package unnamed;

import android.content.Context;

import com.evdanix.guide.bean.BigMainBean;
import com.evdanix.guide.bean.DistrictBean;
import com.evdanix.guide.bean.GuideInfoBean;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideDataRepository {

    public Observable<List<DistrictBean>> fetchDistrict() {
        // Requests the district listing and maps the body to a list; when status is not 1 or
        // infocode is not 10000, the empty list created below is returned instead of an error.
        return AmapApiClient.getInstance().getAmapApi()
                .getDistrict("YOUR_AMAP_KEY", "100000", "3", "base", "json")
                .map(new Function<ResponseBody, List<DistrictBean>>() {
                    @Override
                    public List<DistrictBean> apply(ResponseBody responseBody) throws Exception {
                        String value = responseBody.string();
                        List<DistrictBean> districts = new ArrayList<>();

                        JSONObject object = new JSONObject(value);
                        int status = object.optInt("status");
                        int infocode = object.optInt("infocode");
                        if (status == 1 && infocode == 10000) {
                            JSONArray array = object.optJSONArray("districts");
                            // Only the first entry of the top-level districts array is read; its
                            // own districts field, fetched as JSON text through optString, is what
                            // Gson parses into the returned list.
                            JSONObject obj = array.optJSONObject(0);
                            String districts_string = obj.optString("districts");
                            Gson gson = new GsonBuilder().create();
                            districts = gson.fromJson(districts_string, new TypeToken<List<DistrictBean>>() {
                            }.getType());
                        }
                        return districts;
                    }
                })
                .compose(new ApiTransformer<List<DistrictBean>>());

    }

    public Single<String> fetchExamTime(Context context, int skuId) {
        // The config value is read when this method is called, not when the Single is subscribed,
        // because Single.just receives an already computed argument.
        return Single.just(OnlineConfigAgent.getInstance().getConfigParams(context, "EXAM_TIME_" + skuId));
    }

    public Observable<DistrictBean> fetchGeocode(String lon, String lat) {
        // The query location is the longitude and latitude joined by a comma, e.g. "116.4" and
        // "39.9" give "116.4,39.9".
        String url = lon + "," + lat;
        return AmapApiClient.getInstance().getAmapApi()
                .getGeocode("YOUR_AMAP_KEY", url, "base", "190102", false, "1", "json")
                .map(new Function<ResponseBody, DistrictBean>() {
                    @Override
                    public DistrictBean apply(ResponseBody responseBody) throws Exception {
                        String value = responseBody.string();
                        // Returned as is, with none of the fields below set, when status or
                        // infocode does not match.
                        DistrictBean districtBean = new DistrictBean();

                        JSONObject object = new JSONObject(value);
                        int status = object.optInt("status");
                        int infocode = object.optInt("infocode");
                        if (status == 1 && infocode == 10000) {
                            JSONObject regeocodeBean = object.optJSONObject("regeocode");
                            JSONObject addressComponentBean = regeocodeBean.optJSONObject("addressComponent");
                            districtBean.name = addressComponentBean.optString("province");
                            // Keeps only the first two characters of adcode and pads them with
                            // four zeros, e.g. "440305" becomes "44" and then "440000"; a missing
                            // adcode falls back to "-1", which survives the cut and is left
                            // without padding.
                            districtBean.adcode = addressComponentBean.optString("adcode", "-1").substring(0, 2);
                            if (!"-1".equalsIgnoreCase(districtBean.adcode)) {
                                districtBean.adcode = districtBean.adcode + "0000";
                            }
                            List<DistrictBean> provinceLists = new ArrayList<>();

                            // Builds a fixed three-level chain: the top node above, one child
                            // named by city with citycode as its adcode, and one grandchild named
                            // by district carrying the full adcode.
                            DistrictBean districtBean2 = new DistrictBean();
                            districtBean2.name = addressComponentBean.optString("city");
                            districtBean2.adcode = addressComponentBean.optString("citycode", "-1");

                            List<DistrictBean> cityLists = new ArrayList<>();

                            DistrictBean districtBean3 = new DistrictBean();
                            districtBean3.name = addressComponentBean.optString("district");
                            districtBean3.adcode = addressComponentBean.optString("adcode", "-1");

                            cityLists.add(districtBean3);

                            districtBean2.districts = cityLists;
                            provinceLists.add(districtBean2);
                            districtBean.districts = provinceLists;
                        }

                        return districtBean;
                    }
                })
                .compose(new ApiTransformer<DistrictBean>());
    }


    public Observable<List<BigMainBean>> fetchMainSku(int skuId) {
        // This method and getGuideInfo unwrap the API result with ApiResultMapper through flatMap
        // and then apply the same ApiTransformer as the AMap calls.
        return KeTangApiManager.getInstance().getKeTangApi().getMainPageForSku(skuId)
                .flatMap(new ApiResultMapper())
                .compose(new ApiTransformer<List<BigMainBean>>());
    }

    public Observable<GuideInfoBean> getGuideInfo(int productId) {
        return GuideApiClient.getInstance().getGuideApi().getGuideInfo(productId)
                .flatMap(new ApiResultMapper())
                .compose(new ApiTransformer<GuideInfoBean>());
    }
}
