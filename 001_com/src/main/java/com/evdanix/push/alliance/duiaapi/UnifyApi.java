/*
 * Retrofit description of the push tag service: both calls are form-encoded POSTs that emit a
 * UnifyBaseResult<String> as an RxJava Observable, one adding a tag set for a device and one
 * deleting a tag.
 */
package com.evdanix.push.alliance.duiaapi;

import com.evdanix.push.alliance.duiaapi.beans.UnifyBaseResult;

import io.reactivex.Observable;

import java.util.Set;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UnifyApi {

    /**
     * Retrofit sends each element of the tags set as a repeated tags form field.
     */
    @FormUrlEncoded
    @POST("/push/saveTag")
    Observable<UnifyBaseResult<String>> addTags(@Field("uuid") String uuid
            , @Field("appType") int appType
            , @Field("mobileType") int deviceType
            , @Field("regId") String regId, @Field("tags") Set<String> tags);

    /**
     * The Java parameter regId is sent as the form field tag.
     */
    @FormUrlEncoded
    @POST("/push/deleteTag")
    Observable<UnifyBaseResult<String>> deleteTag(@Field("uuid") String uuid
            , @Field("appType") int appType
            , @Field("tag") String regId);
}
