/*
 * Holds one shared manager through a lazy holder class, created on the first getInstance call.
 * getFlashApi builds the FlashApi Retrofit service on its first call, using a base URL chosen from
 * the ConfigFacade environment value, and reuses it afterwards.
 */
package com.evdanix.teach_material.http;

import unnamed.RetrofitManager;
import unnamed.ConfigFacade;

public class FlashApiManager {

    private static final String TAG = "FlashApiManager";

    private FlashApi mFlashApi;

    private FlashApiManager() {
    }

    static class InstanceHolder {
        static final FlashApiManager INSTANCE = new FlashApiManager();
    }

    public static FlashApiManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public FlashApi getFlashApi() {
        // The service is built only once, so a later change of environment does not rebuild the
        // cached client.
        if (mFlashApi == null) {
            String baseUrl;
            // 按运行环境选择接口地址
            if (ConfigFacade.getEnvironment() == 258546) {
                baseUrl = "https://unify.api.vendor.example/";
            } else if(ConfigFacade.getEnvironment() == 193010){
                baseUrl = "http://unify.api.rd.vendor.example/";
            }else {
                baseUrl = "http://unify.api.test.vendor.example/";
            }
            mFlashApi = RetrofitManager.getInstance().getApiService(FlashApi.class, baseUrl);
        }
        return mFlashApi;
    }
}
