/*
 * Implements KeTangHttpDataSource by delegating to a KeTangApiService held in a lazily created
 * static singleton. The singleton is built the same way as BangHttpDataSourceImpl's, and
 * destroyInstance clears it.
 */
package com.evdanix.bang.data.source.http;

import com.evdanix.bang.data.source.KeTangHttpDataSource;
import com.evdanix.bang.data.source.http.service.KeTangApiService;
import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;

import unnamed.AppContextHolder2;
import unnamed.MemberInfoFacade;

public class KeTangDataSourceImpl implements KeTangHttpDataSource {
    private static volatile KeTangDataSourceImpl  INSTANCE;
    private KeTangApiService mApiService;

    public KeTangDataSourceImpl(KeTangApiService mApiService) {
        this.mApiService = mApiService;
    }

    public static void destroyInstance(){
        INSTANCE=null;
    }

    public static KeTangDataSourceImpl getInstance(KeTangApiService apiService){

        if(INSTANCE==null){
            // Locks on BangHttpDataSourceImpl.class, so creating this instance and creating that
            // one are serialized against each other.
            synchronized (BangHttpDataSourceImpl.class){
                if(INSTANCE==null){
                    INSTANCE=new KeTangDataSourceImpl(apiService);
                }
            }
        }

        return INSTANCE;
    }


    @Override
    public Observable<BaseResponse<MockState>> getMockState() {
        // Reads the sku id from MemberInfoFacade with the application context at call time and
        // passes it on, so callers supply nothing.
        return mApiService.getMockState(MemberInfoFacade.getSkuId(AppContextHolder2.getContext()));
    }
}
