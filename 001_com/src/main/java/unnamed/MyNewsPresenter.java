/*
 * Runs the message page's network calls through AiClassApi on RxSchedulers' threads and hands the
 * results to MyNewsView. Every subscription goes into one CompositeDisposable and every callback
 * checks the view, so after removeView pending requests are cancelled and late answers are
 * dropped. Listing failures go through pageFailed, and the mark-read and delete actions share
 * ActionObserver for their subscription and failure handling.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The class messages of MyNewsActivity: loads them page by page, marks all read and deletes all through
 * AiClassApi, and hands the results to the view. A failed first page shows the page's retry state; a failed
 * later page or action only ends the loading and tells the user.
 */
public class MyNewsPresenter {

    /**
     * Null after removeView; each callback tests it before touching the page.
     */
    private MyNewsView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MyNewsPresenter(MyNewsView view) {
        this.view = view;
    }

    /**
     * Pages count from 1; on success the load-more footer is stopped before the list is handed
     * over, and both kinds of failure go to pageFailed with this page.
     */
    public void getAllMassage(final int page, int userId) {
        ServiceGenerator.getService(AiClassApi.class).getAllMassage(page, userId)
                .compose(RxSchedulers.<List<MyNewsBean>>compose())
                .subscribe(new BaseObserver<List<MyNewsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(List<MyNewsBean> list) {
                        if (view == null) return;
                        view.cancelLoadMore();
                        view.setNewsListData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class's handling runs first, then the page's own failure state.
                        super.onError(e);
                        pageFailed(page);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        pageFailed(page);
                    }
                });
    }

    /**
     * Page 1 has nothing shown yet, so the whole page switches to its reload state; a later page
     * keeps the rows already loaded and only shows a toast.
     */
    private void pageFailed(int page) {
        if (view == null) return;
        view.cancelLoadMore();
        if (page == 1) {
            view.setLoadingLayoutState(DActivity.RELOAD);
        } else {
            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }
    }

    public void readAllMessage(int userId) {
        ServiceGenerator.getService(AiClassApi.class).readAllMessage(userId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new ActionObserver() {
                    @Override
                    protected void onSuccess(String s) {
                        // The page marks its rows read only after the server confirms.
                        if (view != null) view.MarkAllAsRead();
                    }
                });
    }

    public void delAllMessage(int userId) {
        ServiceGenerator.getService(AiClassApi.class).delAllMessage(userId)
                .compose(RxSchedulers.<String>compose())
                .subscribe(new ActionObserver() {
                    @Override
                    protected void onSuccess(String s) {
                        if (view != null) view.delAllNews();
                    }
                });
    }

    /**
     * Nulling the view first and then clearing the disposables cancels requests still running;
     * clear leaves the composite usable for later calls.
     */
    public void removeView() {
        view = null;
        disposables.clear();
    }

    /** An action on all messages: a failure leaves the list as it is and tells the user. */
    private abstract class ActionObserver extends BaseObserver<String> {
        /**
         * Added to the same composite as the listing requests, so removeView also cancels these
         * actions.
         */
        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (view != null) ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }

        @Override
        protected void onException(BaseModel baseModel) {
            super.onException(baseModel);
            if (view != null) ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }
    }
}
