/*
 * Declares one Retrofit call that fetches a person count with no parameters, along with the unify
 * host variants.
 */
package com.evdanix.three_in_one.net;

import com.evdanix.posters.model.BaseModel;
import com.evdanix.three_in_one.model.PersonNumBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface UnifyApi {

    String API_UNIFY_URL = "https://unify.api.school.example";
    String API_UNIFY_TEST_URL = "http://unify.api.test.school.example";
    String API_UNIFY_RD_URL = "http://unify.api.rd.school.example";

    /**
     * BaseModel here is imported from the posters package.
     */
    @POST("/resource/threeInOne/getPersonNum")
    Observable<BaseModel<PersonNumBean>> getPersonNum();

}
