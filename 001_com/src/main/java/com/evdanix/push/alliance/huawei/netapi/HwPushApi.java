/*
 * Retrofit calls for Huawei push topics: both POST a request body object to a path under /v1/
 * built from the app id and emit a TopicResultBean Observable.
 */
package com.evdanix.push.alliance.huawei.netapi;

import com.evdanix.push.alliance.huawei.beans.ReqPushToken;
import com.evdanix.push.alliance.huawei.beans.ReqSubscribeTopic;
import com.evdanix.push.alliance.huawei.beans.TopicResultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HwPushApi {
    //查询已订阅的Topic列表
    @POST("/v1/{appId}/topic:list")
    Observable<TopicResultBean> getAllTopic(@Path("appId") String appId, @Body ReqPushToken reqPushToken);

    //配置Topic订阅信息
    @POST("/v1/{appId}/topic:subscribe")
    Observable<TopicResultBean> subscribeTopic(@Path("appId") String appId, @Body ReqSubscribeTopic reqSubscribeTopic);
}
