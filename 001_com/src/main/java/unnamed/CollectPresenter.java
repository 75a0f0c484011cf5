/*
 * Drives the collection page through one request: the loading view shows first, then the answer
 * picks one of the empty, content or load-fail views.
 */
package unnamed;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.wulivideo.entity.ShishuoCollectBean;

import java.util.List;

/** Loads a user's collected T-speak videos for the collection page. */
public class CollectPresenter {

    private final CollectView view;
    private final Context context;

    public CollectPresenter(CollectView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void getCollectListData(int userId) {
        view.showLoadingView();
        ServiceGenerator.getService(TSpeakApi.class).getCollectList(userId)
                .compose(RxSchedulers.<List<ShishuoCollectBean>>compose())
                .subscribe(new BaseObserver<List<ShishuoCollectBean>>() {
                    @Override
                    protected void onSuccess(List<ShishuoCollectBean> list) {
                        // A null list and an empty list both count as empty, so showContentView
                        // only ever gets at least one item.
                        if (list == null || list.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.showContentView(list);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        view.showLoadFailView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the view update, so both happen for a
                        // transport or parsing error.
                        super.onError(e);
                        view.showLoadFailView();
                    }
                });
    }
}
