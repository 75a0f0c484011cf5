package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.entity.TSpeakEntityPack;
import com.evdanix.wulivideo.helper.RequestTimeStore;
import com.evdanix.wulivideo.helper.UserHelper;
import com.evdanix.wulivideo.ui.tspeak.adapter.NTspeakHomeCommentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's statistics events under the name most of their callers import: the same class as
 * {@link com.evdanix.tool_core.helper.StatisticsHelper}; an instance is also the presenter of a
 * T-speak list page: it loads the page's category (orderState) page by page, or shows a search's
 * result (searchPack), sends the user's actions on a video, and counts what the rows report (goods
 * taps, how much of a video was watched).
 */
public class StatisticsHelper extends com.evdanix.tool_core.helper.StatisticsHelper {

    private static final int PAGE_SIZE = 10;

    /** The category the page lists (0: all). */
    public int orderState;
    /** A search's result the page shows instead of a category; null for a category page. */
    public TSpeakEntityPack searchPack;

    private MarkContract.TSpeakView view;
    private Activity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int pageIndex = 1;
    private long loadedUserId = -1;
    private int loadedSkuId = -1;

    public StatisticsHelper() {
    }

    public StatisticsHelper(MarkContract.TSpeakView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** The first load of the page. */
    public void start() {
        if (searchPack != null) {
            setSearchData();
        } else {
            refresh(true);
        }
    }

    /** Shows the search's result: one list, no paging. */
    public void setSearchData() {
        view.setRefreshEnable(false);
        view.setLoadMoreEnable(false);
        List<TSpeakEntity> videos = searchPack.getVideos();
        if (videos == null || videos.isEmpty()) {
            view.showEmptyView();
        } else {
            view.showContentView();
            view.refreshData(videos);
        }
    }

    /** Loads the first page again, over a loading view when asked. */
    public void refresh(final boolean showLoading) {
        if (searchPack != null) {
            view.stopRefresh(true);
            return;
        }
        if (showLoading) {
            view.showLoadingView();
        }
        loadedUserId = UserHelper.getInstance().getUserId();
        loadedSkuId = UserHelper.getInstance().getSkuId();
        load(1, new Page() {
            @Override
            public void loaded(List<TSpeakEntity> videos, boolean more) {
                pageIndex = 1;
                view.stopRefresh(true);
                view.setNoMoreData(!more);
                if (videos.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.showContentView();
                }
                view.refreshData(videos);
            }

            @Override
            public void failed() {
                view.stopRefresh(false);
                if (view.getDataCount() == 0) {
                    view.showLoadFailView();
                }
            }
        });
    }

    public void loadMore() {
        load(pageIndex + 1, new Page() {
            @Override
            public void loaded(List<TSpeakEntity> videos, boolean more) {
                pageIndex++;
                view.stopLoadMore(true);
                view.addData(videos);
                view.setNoMoreData(!more);
            }

            @Override
            public void failed() {
                view.stopLoadMore(false);
            }
        });
    }

    /**
     * The categories for the current sku, for a page with a category strip of its own; the page
     * gets null when none came, and keeps what it shows.
     */
    public void getCategory() {
        ServiceGenerator.getService(TSpeakApi.class).getCategory(UserHelper.getInstance().getSkuId())
                .compose(RxSchedulers.<List<CategoryEntity>>compose())
                .subscribe(new BaseObserver<List<CategoryEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(List<CategoryEntity> categories) {
                        view.categoryData(categories);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        view.categoryData(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.categoryData(null);
                    }
                });
    }

    private interface Page {
        void loaded(List<TSpeakEntity> videos, boolean more);

        void failed();
    }

    private void load(final int page, final Page result) {
        ServiceGenerator.getService(TSpeakApi.class)
                .getVideoList(UserHelper.getInstance().getSkuId(), UserHelper.getInstance().getUserId(), orderState, page, PAGE_SIZE)
                .compose(RxSchedulers.<TSpeakEntityPack>compose())
                .subscribe(new BaseObserver<TSpeakEntityPack>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(TSpeakEntityPack pack) {
                        List<TSpeakEntity> videos = pack == null || pack.getVideos() == null
                                ? new java.util.ArrayList<TSpeakEntity>() : pack.getVideos();
                        boolean more = videos.size() >= PAGE_SIZE
                                && (pack.getTotal() <= 0 || (page - 1) * PAGE_SIZE + videos.size() < pack.getTotal());
                        result.loaded(videos, more);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        result.failed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        result.failed();
                    }
                });
    }

    /**
     * Reloads when the sku or the user changed since the page was loaded and answers true; false
     * when the page's data still holds.
     */
    public boolean checkDataStatus() {
        if (searchPack != null || loadedUserId < 0) {
            return false;
        }
        if (loadedUserId != UserHelper.getInstance().getUserId() || loadedSkuId != UserHelper.getInstance().getSkuId()) {
            refresh(false);
            return true;
        }
        return false;
    }

    /** The user looked at the list now: the red dot counts from here. */
    public void saveLastTime(int skuId) {
        RequestTimeStore.saveLastRequestTime(skuId, System.currentTimeMillis());
    }

    public void destroy() {
        disposables.clear();
    }

    /** Collects or uncollects the video; the row shows the change already. */
    public void smalivideoCollect(int videoId, int position) {
        send(ServiceGenerator.getService(TSpeakApi.class).collect(videoId, UserInfoHelper.getUserId()));
    }

    /** Likes or unlikes the video; the row shows the change already. */
    public void smalivideoPraiseOnOff(int videoId, int likeStatus) {
        send(ServiceGenerator.getService(TSpeakApi.class).praiseOnOff(videoId, UserInfoHelper.getUserId()));
    }

    public void changeRemarkLikeState(String commentId, String userId, int state) {
        send(ServiceGenerator.getService(TSpeakApi.class).praiseRemark(commentId, userId, state));
    }

    /** A finished share: the row's share count becomes the server's. */
    public void shareSuccess(final String videoId, int skuId, final int position) {
        ServiceGenerator.getService(TSpeakApi.class).share(videoId, skuId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer shareNum) {
                        view.refreshShareNum(videoId, shareNum == null ? 0 : shareNum, position);
                    }
                });
    }

    /** Deletes the user's remark; on success the row drops it. */
    public void deleteRemark(String videoId, String userId, final String commentId, final RecyclerView homeRecyclerView,
                             final NTspeakHomeCommentAdapter commentAdapter, final int position, final int videoPosition) {
        ServiceGenerator.getService(TSpeakApi.class).deleteRemark(videoId, userId, commentId)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.deleteCommentSuccess(homeRecyclerView, commentAdapter, position, videoPosition, commentId);
                    }
                });
    }

    private <T> void send(io.reactivex.Observable<BaseModel<T>> request) {
        request.compose(RxSchedulers.<T>compose()).subscribe(new BaseObserver<T>() {
            @Override
            protected void onSuccess(T t) {
            }
        });
    }

    /** A tap on a T-speak video's goods entry. */
    public void commodityClickRecord(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        MobclickAgent.onEvent(AppContextHolder5.context(), "tspeak_commodity_click", map);
    }

    /** How much of a T-speak video was watched, in percent. */
    public void doTongjiVideoLook(String videoId, int percent) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("percent", String.valueOf(percent));
        MobclickAgent.onEvent(AppContextHolder5.context(), "tspeak_video_look", map);
    }

    /** The watched share of the video the view stopped, when it had started. */
    public void doTongjiVideoLook(ShortVideoView videoView) {
        DuiaIjkVideoView player = videoView.getVideoView();
        long duration = player.getDuration();
        if (videoView.getVideoId() == null || duration <= 0) {
            return;
        }
        int percent = (int) Math.min(100, player.getCurrentPosition() * 100 / duration);
        doTongjiVideoLook(videoView.getVideoId(), percent);
    }
}
