/*
 * Fetches recruitment data and reports each outcome to a callback with a fixed integer tag and a
 * flag marking cached results. The data covers praise counts, red-dot counts, ads, job lists, a
 * fast-recruit flag and the newest item. Most network calls go through ServiceGenerator
 * observables and BaseObserver. The success, error and exception hooks map to successCallBack,
 * noNetCallBack and noDataCallBack. Two calls instead build a bare Retrofit and parse JSON by
 * hand. Cache reads build their key with CacheHttpUtils.newKey from a URL and a parameter map, and
 * the only shared state is the disposable of the latest list request.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.unique_id.DuiaUniqueID;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RecruitRepositoryImpl implements RecruitRepository {

    /**
     * Holds the subscription of the most recent getListByNet call so the next list request can
     * cancel one that is still running.
     */
    private Disposable disposable;

    /* 处理下数据，空数据就不用传 */
    private Map<String,String> changeSrcDate(long _cityId,long _categoryId,long _subcategoryId,int companyScale,
                              int salary,int validDate,String _statValues){
        // Every map has len fixed at "10" and idx taken from validDate. The other keys are added
        // only for values other than -1, which marks a filter as unset.
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("len","10");
        hashMap.put("idx",validDate+"");
        // Without a city, sc and s are sent only when a category is set, and a subcategory given
        // without a category is dropped. For example, city -1, category 5 and subcategory 7 give
        // sc=5 and s=7.
        if(_cityId==-1){//城市为空
            if(_categoryId!=-1){
                if(_subcategoryId!=-1){
                    hashMap.put("sc",_categoryId+"");
                    hashMap.put("s",_subcategoryId+"");
                }else {
                    hashMap.put("sc",_categoryId+"");
                }
            }
        }else {
            // With a city, cid is always sent, and s again goes only together with sc. For
            // example, city 3, category -1 and subcategory 7 give only cid=3.
            if(_categoryId==-1){
                hashMap.put("cid",_cityId+"");
            }else {
                if(_subcategoryId!=-1){
                    hashMap.put("cid",_cityId+"");
                    hashMap.put("sc",_categoryId+"");
                    hashMap.put("s",_subcategoryId+"");
                }else {
                    hashMap.put("cid",_cityId+"");
                    hashMap.put("sc",_categoryId+"");
                }
            }
        }
        if(companyScale!=-1) {
            hashMap.put("coms",companyScale + "");
        }
        if(salary!=-1){
            hashMap.put("sal",salary + "");
        }
        // sv is added only when CommonUtils2.checkString accepts the stat string.
        if(CommonUtils2.checkString(_statValues)){
            hashMap.put("sv",_statValues);
        }
        return hashMap;
    }

    /* 点赞 */
    @Override
    public void praiseApp(int statValueClickPlateId, long statValueRecruitId, int statValueObjId, long statValueUserId, final DataCallBack callBack) {
        Observable<BaseModel<Integer>> observable;
        BaseObserver<Integer> baseObserver;
        // A positive recruit id selects the praiseApp overload that also sends that id, while zero
        // or a negative id omits it. Both overloads send the device unique id.
        if(statValueRecruitId>0){
            /* 加多一个jobId */
            observable = ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                    .praiseApp(statValueClickPlateId,statValueRecruitId,statValueObjId,statValueUserId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose());
            // Success passes the returned Integer on. Errors and server exceptions both report
            // noNetCallBack after the base handling runs.
            baseObserver = new BaseObserver<Integer>() {
                @Override
                protected void onSuccess(Integer userId) {
                    callBack.successCallBack(userId,11473159,false);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    callBack.noNetCallBack(11473159,false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    callBack.noNetCallBack(11473159,false);
                }
            };
        }else {
            observable = ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                    .praiseApp(statValueClickPlateId,statValueObjId,statValueUserId, DuiaUniqueID.Companion.getINSTANCE().getUniqueID())
                    .compose(RxSchedulers.compose());
            baseObserver = new BaseObserver<Integer>() {
                @Override
                protected void onSuccess(Integer userId) {
                    callBack.successCallBack(userId,11473159,false);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    callBack.noNetCallBack(11473159,false);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    callBack.noNetCallBack(11473159,false);
                }
            };
        }

        // Subscription happens once, after either branch has picked its observable and observer.
        observable.subscribe(baseObserver);
    }

    /* TAB上1的小红点 */
    @Override
    public void getTitleRed(final DataCallBack callBack) {
        // Requests the red-dot count for the current user id; a null count is reported as no data
        // rather than as zero.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .getRecruitRedNum(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer redNum) {
                        if(redNum!=null){
                            callBack.successCallBack(redNum.intValue(),11473155,false);
                        }else{
                            callBack.noDataCallBack(11473155,false);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.noNetCallBack(11473155,false);
                    }
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(11473155,false);
                    }
                });
    }

    /* 招聘界面广告 */
    @Override
    public void getADByCache(DataCallBack callBack) {
        // The key is built from the ad URL plus t=1, so it identifies the cached response for that
        // exact request.
        String url = ApiUrls.apiRecruitURL() + "api/ad/g-ads";
        Map<String,String> params = new HashMap<>();
        params.put("t","1");
        String key = CacheHttpUtils.newKey(url, params);
        try {
            Type type = new TypeToken<BaseModel<List<RecruitAdEntity>>>(){}.getType();
            // The cached string is parsed as a BaseModel wrapping the ad list. Any parse or lookup
            // exception is only logged, and the callback then receives nothing.
            BaseModel<List<RecruitAdEntity>> bm = new Gson().fromJson(CacheHttpUtils.get(key),type);
            List<RecruitAdEntity> list = bm.getResInfo();
            // A null or empty list is reported as no data, and the final true marks the result as
            // coming from cache.
            if(list!=null&&list.size()>0){
                callBack.successCallBack(list,11473153,true);
            }else {
                callBack.noDataCallBack(11473153,true);
            }
        } catch (Exception e) {
            Log.e("LG","招聘广告 缓存解析失败==="+e.getMessage());
        }
    }

    @Override
    public void getADByNet(final DataCallBack callBack) {
        // Uses the same tag as the cache path but with the cached flag false, so a caller can tell
        // the two sources apart.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .getRecruitAD(1)
                .compose(RxSchedulers.<List<RecruitAdEntity>>compose())
                .subscribe(new BaseObserver<List<RecruitAdEntity>>() {
                    @Override
                    protected void onSuccess(List<RecruitAdEntity> list) {
                        // Here CommonUtils2.checkList decides emptiness, in place of the size
                        // check used on the cache path.
                        if(CommonUtils2.checkList(list)){
                            callBack.successCallBack(list,11473153,false);
                        }else{
                            callBack.noDataCallBack(11473153,false);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.noNetCallBack(11473153,false);
                    }
                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(11473153,false);
                    }
                });
    }

    /* 招聘列表数据 */
    @Override
    public void getListByCache(final long _cityId, final long _categoryId, final long _subcategoryId, final int companyScale,
                               final int salary, final int validDate, final String _statValues, final ResultCallback2 callBack) {
        // The key comes from the list URL and the same changeSrcDate map that getListByNet sends
        // as its query.
        String url = ApiUrls.apiRecruitURL() + "api/jcs/s-stations";
        Map<String,String> params = changeSrcDate(_cityId, _categoryId, _subcategoryId, companyScale, salary, validDate, _statValues);
        String key = CacheHttpUtils.newKey(url, params);
        try {
            Type type = new TypeToken<BaseModel<RecruitListEntity>>(){}.getType();
            BaseModel<RecruitListEntity> bm = new Gson().fromJson(CacheHttpUtils.get(key),type);
            RecruitListEntity bean = bm.getResInfo();
            if(bean!=null){
                // Every filter value is echoed back, so the receiver can match a result to the
                // query that produced it.
                callBack.successCallBack(bean,_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,true);
            }else {
                callBack.noDataCallBack(_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,true);
            }
        } catch (Exception e) {
            Log.e("LG","招聘列表 缓存解析失败==="+e.getMessage());
        }
    }

    @Override
    public void getListByNet(final long _cityId, final long _categoryId, final long _subcategoryId, final int companyScale,
                             final int salary, final int validDate, final String _statValues, final ResultCallback2 callBack) {
        // Disposes the previous list request before starting a new one, so an older, slower
        // response cannot reach the callback after a newer query.
        if (disposable != null) {
            /* 取消请求 */
            disposable.dispose();
            disposable = null;
        }
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                .getRecruitJobListNormal(changeSrcDate(_cityId, _categoryId, _subcategoryId, companyScale, salary, validDate, _statValues))
                .compose(RxSchedulers.<RecruitListEntity>compose())
                .subscribe(new BaseObserver<RecruitListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stores the new subscription in the outer field, where it stays after
                        // completion until the next call replaces it.
                        RecruitRepositoryImpl.this.disposable = d;
                    }

                    @Override
                    protected void onSuccess(RecruitListEntity bean) {
                        if(bean!=null){
                            callBack.successCallBack(bean,_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,false);
                        }else {
                            callBack.noDataCallBack(_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network errors and server exceptions both count as no network and carry
                        // the same filter values.
                        callBack.noNetCallBack(_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,false);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callBack.noNetCallBack(_cityId,_categoryId,_subcategoryId,companyScale,salary,validDate,11473154,false);
                    }
                });
    }

    @Override
    public void postFastRecruitNotipByNet(long jobId, long userId) {
        // Sends the job and user ids and ignores the result; the overridden hooks only run the
        // base handling.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class).postFastRecruitNotip(jobId,userId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String bean) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }

    @Override
    public void getNeedShowFastRecruitByNet(long userId, final DataCallBack callBack) {
        // A plain Retrofit with no converter is built on each call, so the body arrives as a raw
        // ResponseBody and is parsed with fastjson.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.apiRecruitURL()).build();
        retrofit.create(RestRecruitApi.class).getNeedShowFastRecruit(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        // resInfo is passed on in its string form. If the key is missing or
                        // parsing throws, no callback fires at all.
                        JSONObject jsonObject = JSON.parseObject(response.body().string());
                        if(jsonObject.containsKey("resInfo")){
                            String except = String.valueOf(jsonObject.get("resInfo"));
                            callBack.successCallBack(except, 11473156, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // A non-successful status and a transport failure are both reported as no
                    // network.
                    callBack.noNetCallBack(11473156,false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.noNetCallBack(11473156,false);
            }
        });
    }

    @Override
    public void getNewestApp(long userId, DataCallBack callBack) {
        // Without a connection, the saved entry is tried at once.
        if(CommonUtils2.hasNetWorkConection()){
            Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiUrls.apiRecruitURL()).build();
            retrofit.create(RestRecruitApi.class).getNewestApp(1,1,userId,DuiaUniqueID.Companion.getINSTANCE().getUniqueID()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.body().string());
                            if(jsonObject.containsKey("resInfo")){
                                // resInfo is reparsed as an object, and only the first element of
                                // its data array is used. That element is also saved under
                                // newestapp for the fallback.
                                JSONObject resInfo = JSON.parseObject(String.valueOf(jsonObject.get("resInfo")));
                                JSONArray jsonArray =  resInfo.getJSONArray("data");
                                RecruitNewestEntity recruitNewestEntity = new Gson().fromJson(jsonArray.getString(0),RecruitNewestEntity.class);
                                SharePreUtil.saveStringData(AppContextHolder5.context(), "newestapp", jsonArray.getString(0));
                                Log.e("getNewestApp","data:"+jsonArray.toString());
                                callBack.successCallBack(recruitNewestEntity, 11473158, false);
                            }else {
                                // A body without resInfo, or any parse error, calls speechCache
                                // with isCache false, which always reports no data. The saved
                                // entry is therefore served only on an HTTP error or transport
                                // failure.
                                speechCache(callBack,false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            speechCache(callBack,false);
                        }
                    }else {
                        // An unsuccessful HTTP status falls back to the saved entry.
                        speechCache(callBack,true);
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    speechCache(callBack,true);
                }
            });
        }else {
            speechCache(callBack,true);
        }
    }

    /**
     * Serves the entry saved by getNewestApp only when isCache is true and a value exists;
     * otherwise it reports no data with the same flag. For example, isCache false with a saved
     * entry still yields noDataCallBack with false.
     */
    private void speechCache(DataCallBack callBack,boolean isCache){
        String SP = SharePreUtil.getStringData(AppContextHolder5.context(), "newestapp", "");
        if(!TextUtils.isEmpty(SP) && isCache){
            final RecruitNewestEntity hotSearchEntity = new Gson().fromJson(SP, RecruitNewestEntity.class);
            callBack.successCallBack(hotSearchEntity, 11473158, isCache);
        }else {
            callBack.noDataCallBack(11473158, isCache);
        }
    }
}
