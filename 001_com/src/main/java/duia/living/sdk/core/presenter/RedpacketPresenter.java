/*
 * Sends the live room's red packet requests and routes each response to the caller's callbacks.
 * Each public method builds its Observable from a service that ServiceGenerator creates, then
 * passes it with the callbacks to request. request applies the shared RxSchedulers transformer,
 * subscribes, and maps the BaseObserver outcomes onto the three callback methods.
 */
package duia.living.sdk.core.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.core.model.RedpacketReceiveEntity;
import duia.living.sdk.core.model.RedpacketRecordDetailEntity;
import duia.living.sdk.core.model.RedpacketStatusEntity;
import duia.living.sdk.core.net.LivingMVPModelCallbacks;
import duia.living.sdk.core.net.LivingRestApi;

import io.reactivex.Observable;

import java.util.ArrayList;

import unnamed.ApiUrls;

/**
 * The live room's red packet requests, on the live SDK's host (ApiUrls.apiOldURL, as its room,
 * emoji and gift requests): the room's packet state, grabbing a share, and who got how much.
 */
public class RedpacketPresenter {

    /**
     * Looked up on every request, so apiOldURL is read again each time rather than kept here.
     */
    private static LivingRestApi api() {
        return ServiceGenerator.getCustomService(ApiUrls.apiOldURL(), LivingRestApi.class);
    }

    public void getRedpacketStatus(String liveId, LivingMVPModelCallbacks<RedpacketStatusEntity> callbacks) {
        request(api().getRedpacketStatus(liveId), callbacks);
    }

    public void getRecordDetail(String redpackRecordId, String liveId,
                                LivingMVPModelCallbacks<ArrayList<RedpacketRecordDetailEntity>> callbacks) {
        request(api().getRecordDetail(redpackRecordId, liveId), callbacks);
    }

    public void receiveRedpack(String userName, long skuId, String skuName, int relationTypeId, int roomFlag,
                               String title, String data, LivingMVPModelCallbacks<RedpacketReceiveEntity> callbacks) {
        request(api().receiveRedpack(userName, skuId, skuName, relationTypeId, roomFlag, title, data), callbacks);
    }

    /**
     * Shared by all three requests. Errors and failed responses pass through BaseObserver's own
     * handling before the caller hears of them, while a success goes straight to the caller.
     */
    private static <T> void request(Observable<BaseModel<T>> observable, final LivingMVPModelCallbacks<T> callbacks) {
        observable.compose(RxSchedulers.<T>compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, and only then is the caller
                        // told.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // The raw BaseModel from the base class is cast to the wildcard type that
                        // the callbacks accept.
                        callbacks.onException((BaseModel<?>) model);
                    }

                    @Override
                    protected void onSuccess(T data) {
                        // Unlike the two failure paths, there is no super call here, so the
                        // payload reaches the caller untouched.
                        callbacks.onSuccess(data);
                    }
                });
    }
}
