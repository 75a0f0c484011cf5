package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.openlive.bean.OpenLive;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The open-live list's data (OpenLivePresenter): today's lives, the recent ones and all replays of
 * the current SKU, from the live host's LiveService (the same requests ZhiboLiveHelper and OpenLiveApi
 * make), answered on the main thread. Without a network the listener hears onNetworkNotConnected; an
 * answer without rows, onNullData; a state other than 0 or a failed request, onFailed with the state
 * (-1 for a failed request).
 */
public class OpenLiveModel implements OpenLiveContract {

    /** How many days back the recent list reaches (as OpenLiveApi asks). */
    private static final int RECENT_DAYS = 7;

    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void destroy() {
        requests.clear();
    }

    @Override
    public void findToday(ResponseListener<List<OpenLive>> onResponseListener) {
        if (offline(onResponseListener)) return;
        request(service().getTodayLiving(ZhiboLiveHelper.getSkuId(), UserInfoHelper.getUserId()), onResponseListener);
    }

    @Override
    public void findRecent(ResponseListener<List<OpenLive>> onResponseListener) {
        if (offline(onResponseListener)) return;
        request(service().getRecentLiving(ZhiboLiveHelper.getSkuId(), RECENT_DAYS, UserInfoHelper.getUserId()), onResponseListener);
    }

    @Override
    public void findRecord(ResponseListener<List<OpenLive>> onResponseListener) {
        if (offline(onResponseListener)) return;
        request(service().getRecordLiving(ZhiboLiveHelper.getSkuId(), 1), onResponseListener);
    }

    private static LiveService service() {
        return LiveHttpProvider.getDuiaHttp(AppContextHolder5.context());
    }

    private static boolean offline(ResponseListener<List<OpenLive>> listener) {
        if (com.evdanix.library.duia_utils.NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            return false;
        }
        if (listener != null) listener.onNetworkNotConnected();
        return true;
    }

    private void request(Observable<BaseModel<List<OpenLive>>> call, ResponseListener<List<OpenLive>> listener) {
        requests.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener == null) return;
                    if (model.getState() != 0) {
                        listener.onFailed(model.getState());
                    } else if (model.getResInfo() == null || model.getResInfo().isEmpty()) {
                        listener.onNullData();
                    } else {
                        listener.onSuccess(model.getResInfo(), false);
                    }
                }, error -> {
                    if (listener != null) listener.onFailed(-1);
                }));
    }
}
