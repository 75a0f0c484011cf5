package com.evdanix.push.alliance.oppo.netapi;

import com.evdanix.push.alliance.oppo.beans.BaseResultBean;
import com.evdanix.push.alliance.oppo.beans.OppoTagBean;
import com.evdanix.push.alliance.oppo.beans.RegIdBodyBean;
import com.evdanix.push.alliance.oppo.beans.SubTagBodyBean;
import com.evdanix.push.alliance.oppo.beans.TagBodyBean;
import com.evdanix.push.alliance.oppo.beans.TagGroupBodyBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Descri : OPPO推服务端接口
 */
public interface HeytapMobileApi {

    /**
     * 给用户添加标签接口
     */
    @POST("/server/v1/device/add_tags")
    io.reactivex.Observable<BaseResultBean<String>> addTag(
            @Body final TagBodyBean tagBodyBean);

    /**
     * 给设备订阅标签
     */
    @POST("/server/v1/device/subscribe_tags")
    io.reactivex.Observable<BaseResultBean<String>> subscribeTags(
            @Body final SubTagBodyBean tagBodyBean);

    /**
     * 给设备退订标签
     */
    @POST("/server/v1/device/unsubscribe_tags")
    io.reactivex.Observable<BaseResultBean<String>> unSubscribeTags(
            @Body final SubTagBodyBean tagBodyBean);

    /**
     * 添加标签组
     */
    @POST("/server/v1/device/add_tag_group")
    io.reactivex.Observable<BaseResultBean<String>> addTagGroup(
            @Body final TagGroupBodyBean tagGroupBodyBean);

    /**
     * 获取设备标签/标签组
     */
    @POST("/server/v1/device/get_all_tags")
    io.reactivex.Observable<BaseResultBean<OppoTagBean>> getAllTags(
            @Body final RegIdBodyBean regIdBodyBean);
}
