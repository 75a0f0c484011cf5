/*
 * Sends a collected video's like, collect and share actions to TSpeakApi with the current user id,
 * on RxSchedulers' threads. Each result goes back to the MarkView given at construction. Like and
 * collect report server refusals through the state info and network failures through a fixed text.
 * Share reports success only. A null number from the server becomes 0.
 */
package unnamed;

import android.app.Activity;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * The page of one collected T-speak video: its like, collect and share go to the server and the
 * answers back to the page; watching is counted as on the list.
 */
public class MarkPresenter extends StatisticsHelper {

    private final MarkContract.MarkView markView;

    /**
     * The activity is not kept; only the view receives results.
     */
    public MarkPresenter(Activity activity, MarkContract.MarkView markView) {
        this.markView = markView;
    }

    /** Likes (1) or unlikes (0); the answer is the video's new like count. */
    @Override
    public void smalivideoPraiseOnOff(int videoId, final int isLike) {
        // isLike is not sent, so the same praiseOnOff call serves both directions. isLike only
        // goes back to the page with the count. For example, isLike 1 and a server answer of 12
        // give linkSuccess(1, 12).
        ServiceGenerator.getService(TSpeakApi.class).praiseOnOff(videoId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer count) {
                        markView.linkSuccess(isLike, count == null ? 0 : count);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        markView.linkError(baseModel.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, then the page gets the
                        // fixed network-failure text.
                        super.onError(e);
                        markView.linkError("网络不给力，请检查网络设置");
                    }
                });
    }

    /** Collects (1) or uncollects (0). */
    @Override
    public void smalivideoCollect(int videoId, int isCollect) {
        // isCollect is neither sent nor passed back, so the server's answer alone decides the
        // result. A null collectId is reported as 0.
        ServiceGenerator.getService(TSpeakApi.class).collect(videoId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer collectId) {
                        markView.markSuccess(collectId == null ? 0 : collectId);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        markView.markError(baseModel.getStateInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        markView.markError("网络不给力，请检查网络设置");
                    }
                });
    }

    /** A finished share; the page shows the video's new share count. */
    @Override
    public void shareSuccess(String videoId, int skuId, int position) {
        // There is no onException or onError override, so a failed share reaches only
        // BaseObserver's handling and the page is not told.
        ServiceGenerator.getService(TSpeakApi.class).share(videoId, skuId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<Integer>compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer shareNum) {
                        markView.shareSuccess(shareNum == null ? 0 : shareNum);
                    }
                });
    }
}
