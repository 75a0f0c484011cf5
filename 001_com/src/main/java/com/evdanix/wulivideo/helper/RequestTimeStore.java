package com.evdanix.wulivideo.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.module_frame.wulivideo.NumResultEntity;
import unnamed.AppContextHolder5;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import unnamed.TSpeakApi;

/**
 * When the user last looked at the T-speak list, per sku, and the red dot's count of videos added
 * since then.
 */
public class RequestTimeStore {

    private static final String PREFS = "tspeak_request_time";

    private static SharedPreferences prefs() {
        return AppContextHolder5.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 0 when the list of this sku was never looked at. */
    public static long getLastRequestTime(int skuId) {
        return prefs().getLong(String.valueOf(skuId), 0);
    }

    public static void saveLastRequestTime(int skuId, long time) {
        prefs().edit().putLong(String.valueOf(skuId), time).apply();
    }

    /** Asks how many videos of the sku came after time. */
    public static void refreshRedRot(int skuId, long time, final MVPModelCallbacks<NumResultEntity> callbacks) {
        ServiceGenerator.getService(TSpeakApi.class).getNewNum(skuId, time)
                .compose(RxSchedulers.<NumResultEntity>compose())
                .subscribe(new BaseObserver<NumResultEntity>() {
                    @Override
                    protected void onSuccess(NumResultEntity entity) {
                        callbacks.onSuccess(entity);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbacks.onError(e);
                    }
                });
    }
}
