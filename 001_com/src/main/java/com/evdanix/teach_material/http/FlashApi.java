package com.evdanix.teach_material.http;

import com.evdanix.teach_material.bean.TeachMaterialVo;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for teaching materials; all are POST and are sent to the base URL picked in
 * FlashApiManager.
 */
public interface FlashApi {
    /********************************************教材相关接口*************************************************/

    /**
     * 点击量+1
     * @param bookId      教材id
     * @return FlashHttpResult
     */
    @POST("/appBookResource/upClick")
    @FormUrlEncoded
    Observable<FlashHttpResult<Object>> postBookClick(@Field("bookId") int bookId);

    /**
     * 获取教材配置列表
     * @param sku          sku
     * @param currentPage  当前页
     * @param showCount    记录数
     * @return  TeachMaterialVo
     */
    @FormUrlEncoded
    @POST("/appBookResource/queryAppConfigData")
    Observable<FlashHttpResult<TeachMaterialVo>> getBookList(@Field("sku") int sku, @Field("currentPage") int currentPage, @Field("showCount") int showCount);

    /**
     * 今日订购数
     * @return BaseModel
     */
    @POST("/appBookResource/todayOrderCount")
    Observable<BaseModel<String>> getTodayOrderCount();

}
