package com.evdanix.zhibo.api;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.zhibo.bean.VideoList;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import unnamed.LiveHttpProvider;

/**
 * The live host's session lists as the older live-show pages read them (the same requests as the
 * open-live list's LiveService, answered as VideoList rows): today's sessions and the recent ones of a SKU.
 */
public interface ZhiboService {

    /** How many days back the recent list reaches (as the open-live list asks). */
    int RECENT_DAYS = 7;

    @FormUrlEncoded
    @POST("live/findToday")
    Observable<BaseModel<List<VideoList>>> getTodayLiving(@Field("skuId") int skuId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("live/findRecent")
    Observable<BaseModel<List<VideoList>>> getRecentLiving(@Field("skuId") int skuId, @Field("day") int day, @Field("userId") long userId);

    final class Factory {
        private Factory() {
        }

        /** On the live host's client (LiveHttpProvider builds it for the app's environment). */
        public static ZhiboService get(Context context) {
            LiveHttpProvider.getDuiaHttp(context);
            return LiveHttpProvider.retrofit.create(ZhiboService.class);
        }
    }
}
