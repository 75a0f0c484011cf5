package unnamed;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.openlive.bean.OpenLive;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The open-live list requests of ZhiboLiveHelper: today's lives and the recent ones of the current
 * SKU, for the signed-in user, answered on the main thread while the caller's lifecycle lasts.
 */
public class OpenLiveApi {

    /** How many days back the recent-live list reaches (the home feed asks the same window). */
    private static final int RECENT_DAYS = 7;

    public static void findTodayLiving(Context context, LifecycleTransformer<BaseModel<List<OpenLive>>> transformer,
                                       OpenLiveListCallback<List<OpenLive>> callback) {
        request(LiveHttpProvider.getDuiaHttp(context)
                .getTodayLiving(ZhiboLiveHelper.getSkuId(), UserInfoHelper.getUserId()), transformer, callback);
    }

    public static void findRecentLiving(Context context, LifecycleTransformer<BaseModel<List<OpenLive>>> transformer,
                                        OpenLiveListCallback<List<OpenLive>> callback) {
        request(LiveHttpProvider.getDuiaHttp(context)
                .getRecentLiving(ZhiboLiveHelper.getSkuId(), RECENT_DAYS, UserInfoHelper.getUserId()), transformer, callback);
    }

    private static void request(Observable<BaseModel<List<OpenLive>>> call,
                                LifecycleTransformer<BaseModel<List<OpenLive>>> transformer,
                                OpenLiveListCallback<List<OpenLive>> callback) {
        Observable<BaseModel<List<OpenLive>>> answer = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            answer = answer.compose(transformer);
        }
        answer.subscribe(model -> {
            if (model.getState() == 0) {
                callback.onSuccess(model.getResInfo());
            } else {
                callback.onFailed(model.getState(), model.getStateInfo(), model.getResInfo());
            }
        }, error -> callback.onFailed(-1, error.getMessage(), null));
    }
}
