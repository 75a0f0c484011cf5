/*
 * Loads the signed-in user's job recommendations through an inner NetModel and maps each outcome
 * to view calls by load type. A start loads page 1 and shows the content frame, a refresh does the
 * same and then calls stopRefresh, and a load-more appends the next page and calls stopLoading.
 * The page field moves only when a response arrives, so a failed load-more asks for the same page
 * again next time. destroy() disposes the model's pending subscriptions, so their callbacks stop.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The job recommend list of the signed-in user (api/job/msg/list), page by page: the first load
 * shows the loading frame, a pull refreshes page 1, load-more adds the next page.
 */
public class JobRecommendPresenter {
    /**
     * Sent as the size of every request; pages are asked for by number, not by offset.
     */
    private static final int PAGE_SIZE = 10;
    private static final int TYPE_START = 0;
    private static final int TYPE_REFRESH = 1;
    private static final int TYPE_MORE = 2;

    private final JobRecommendView view;
    private final JobRecommendModel model = new NetModel();
    /**
     * The last page number that loaded; it starts at 1, so the first loadMore() asks for page 2.
     */
    private int page = 1;

    public JobRecommendPresenter(JobRecommendView view) {
        this.view = view;
    }

    /** Loads page 1; on the first start with the loading frame. */
    public void start(boolean first) {
        if (first) {
            view.showLoadingFrame();
        }
        load(TYPE_START, 1);
    }

    public void refresh(boolean pull) {
        // A non-pull refresh is handled as a start load, so it neither calls stopRefresh nor shows
        // the loading frame.
        load(pull ? TYPE_REFRESH : TYPE_START, 1);
    }

    public void loadMore() {
        // Asks for page + 1 without changing page: after page 3 it requests 4, and page becomes 4
        // only on success.
        load(TYPE_MORE, page + 1);
    }

    public void destroy() {
        model.onDestroy();
    }

    private void load(final int type, final int index) {
        model.getJobRecommendList(type, index, new MVPModelCallbacks<JobRecommendEntity>() {
            @Override
            public void onSuccess(JobRecommendEntity data) {
                List<JobRecommendEntity.DataBean> list = data != null ? data.getData() : null;
                // Set for every load type, so a start or refresh puts page back to 1.
                page = index;
                if (type == TYPE_MORE) {
                    // A null list on load-more appends nothing but still ends loading as a
                    // success.
                    if (list != null) {
                        view.addJobList(list);
                    }
                    view.stopLoading(true);
                } else {
                    view.showContentFrame();
                    // This receives null when the response or its data is null, and the view gets
                    // that value as is.
                    view.refreshJobList(list);
                    if (type == TYPE_REFRESH) {
                        view.stopRefresh(true);
                    }
                }
            }

            @Override
            public void onException(BaseModel model) {
                failed(type);
            }

            @Override
            public void onError(Throwable throwable) {
                failed(type);
            }
        });
    }

    private void failed(int type) {
        if (type == TYPE_MORE) {
            view.stopLoading(false);
        } else {
            if (type == TYPE_REFRESH) {
                view.stopRefresh(false);
            }
            // A failed start or refresh shows the error frame only over an empty list; jobs
            // already shown stay on screen.
            if (view.getListCount() == 0) {
                view.showErrorFrame();
            }
        }
    }

    private static class NetModel implements JobRecommendModel {
        private final CompositeDisposable disposables = new CompositeDisposable();

        @Override
        public void getJobRecommendList(int type, int page, final MVPModelCallbacks<JobRecommendEntity> callbacks) {
            // Builds the recruit service and reads the current user id on every call; the type
            // argument is not sent.
            ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(), RestRecruitApi.class)
                    .getJobRecommendList(UserInfoHelper.getUserId(), page, PAGE_SIZE)
                    .compose(RxSchedulers.<JobRecommendEntity>compose())
                    .subscribe(new BaseObserver<JobRecommendEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can dispose every request still in flight.
                            disposables.add(d);
                        }

                        @Override
                        protected void onSuccess(JobRecommendEntity entity) {
                            callbacks.onSuccess(entity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base observer handles the error first, and then the presenter's
                            // callbacks are told.
                            super.onError(e);
                            callbacks.onError(e);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            callbacks.onException(baseModel);
                        }
                    });
        }

        @Override
        public void onDestroy() {
            // clear() disposes the subscriptions but leaves the container usable, so loads made
            // after destroy() are still tracked.
            disposables.clear();
        }
    }
}
