package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.wulivideo.entity.TSpeakEntityPack;

/**
 * The T-speak search: the videos of a sku that match the words. The answer comes with a code: 0
 * found (the pack may hold none), -1 the server refused, -2 no answer.
 */
public class SearchPresenter {

    public interface SearchCallback {
        void onResult(TSpeakEntityPack pack, int resultCode);
    }

    public void getSearchData(int skuId, long userId, String keyword, final SearchCallback callback) {
        ServiceGenerator.getService(TSpeakApi.class).search(skuId, userId, keyword)
                .compose(RxSchedulers.<TSpeakEntityPack>compose())
                .subscribe(new BaseObserver<TSpeakEntityPack>() {
                    @Override
                    protected void onSuccess(TSpeakEntityPack pack) {
                        callback.onResult(pack, 0);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        callback.onResult(null, -1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onResult(null, -2);
                    }
                });
    }
}
