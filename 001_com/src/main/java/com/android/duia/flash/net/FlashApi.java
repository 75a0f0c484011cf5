package com.android.duia.flash.net;

import com.android.duia.flash.model.BaseModel;
import com.android.duia.flash.model.CommodityBuyRecordBean;
import com.android.duia.flash.model.FlashBean;
import com.android.duia.flash.model.OrderBaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * api接口
 */

public interface FlashApi {
    //rd环境
    String API_FLASH_RD_URL = "http://unify.api.rd.example/";
    //测试环境
    String API_FLASH_TEST_URL = "http://unify.api.test.example/";
    //正式环境
    String API_FLASH_URL = "https://unify.api.example/";

    /*rd网关*/
    String API_ORDER_RD= "http://sku.rd.example/";

    /*测试网关*/
    String API_ORDER_TEST = "http://sku.test.example/";

    /*线上网关*/
    String API_ORDER_RELEASE = "http://sku.example/";

    //获取秒杀商品
    @FormUrlEncoded
    @POST("/resource/getFlash")
    Observable<BaseModel<FlashBean>> getFlashSaleGoods(
            @Field("sku") int sku,
            @Field("num") int num
    );


    //刚刚参与人数
    @FormUrlEncoded
    @POST("/bookShop/recentlyBuyStudents")
    Observable<OrderBaseModel<List<CommodityBuyRecordBean>>> getRecentBuyRecord(
            @Field("skuId") int skuId

    );

}
