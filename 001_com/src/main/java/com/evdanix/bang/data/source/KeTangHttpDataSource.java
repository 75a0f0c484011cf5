/*
 * Declares a single remote call that returns the mock state as an Observable of BaseResponse.
 */
package com.evdanix.bang.data.source;

import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bangcore.http.BaseResponse;

import io.reactivex.Observable;

public interface KeTangHttpDataSource {

    /*********************MOCK************************/
    Observable<BaseResponse<MockState>> getMockState();


}
