package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;
import com.evdanix.wulivideo.helper.UserHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A video's remarks for the remark sheet: loaded page by page into one list the sheet's adapter
 * shows, and the user's own new, deleted and liked remarks.
 */
public class RemarkPresenter {

    private static final int PAGE_SIZE = 10;

    private final RemarkListView.Callback callback;
    private final LifecycleProvider<FragmentEvent> lifecycle;
    private final ArrayList<TSpeakRemarkEntity.CommentsBean> remarks = new ArrayList<>();
    private int total;

    public RemarkPresenter(RemarkListView.Callback callback, LifecycleProvider<FragmentEvent> lifecycle) {
        this.callback = callback;
        this.lifecycle = lifecycle;
    }

    public ArrayList<TSpeakRemarkEntity.CommentsBean> getTSpeakRemarkEntities() {
        return remarks;
    }

    /** The newest remark left (the list's first), or null when none is left. */
    public TSpeakRemarkEntity.CommentsBean getNewComments() {
        return remarks.isEmpty() ? null : remarks.get(0);
    }

    public void getRemarkByPageIndex(String videoId, String userId, final int pageIndex) {
        ServiceGenerator.getService(TSpeakApi.class).getRemarkList(videoId, userId, pageIndex, PAGE_SIZE)
                .compose(RxSchedulers.<TSpeakRemarkEntity>compose())
                .compose(lifecycle.<BaseModel<TSpeakRemarkEntity>>bindToLifecycle())
                .subscribe(new BaseObserver<TSpeakRemarkEntity>() {
                    @Override
                    protected void onSuccess(TSpeakRemarkEntity entity) {
                        List<TSpeakRemarkEntity.CommentsBean> page = entity == null || entity.getComments() == null
                                ? new ArrayList<TSpeakRemarkEntity.CommentsBean>() : entity.getComments();
                        if (pageIndex == 1) {
                            remarks.clear();
                        }
                        remarks.addAll(page);
                        total = entity == null ? remarks.size() : entity.getCount();
                        callback.onRefresh(total);
                        callback.onLoadNewRemark(page.size());
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        callback.onLoadFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onLoadFailed();
                    }
                });
    }

    public void postRemark(String videoId, String remark, String replyTo, String replyToName, int replyUserType,
                           int replyType, String replyParentId, String replyContent) {
        ServiceGenerator.getService(TSpeakApi.class)
                .postRemark(videoId, UserHelper.getInstance().getUserId(), remark, replyTo, replyToName, replyUserType,
                        replyType, replyParentId, replyContent)
                .compose(RxSchedulers.<TSpeakRemarkEntity.CommentsBean>compose())
                .compose(lifecycle.<BaseModel<TSpeakRemarkEntity.CommentsBean>>bindToLifecycle())
                .subscribe(new BaseObserver<TSpeakRemarkEntity.CommentsBean>() {
                    @Override
                    protected void onSuccess(TSpeakRemarkEntity.CommentsBean comment) {
                        if (comment != null) {
                            remarks.add(0, comment);
                        }
                        total++;
                        callback.onNewRemark(total);
                    }
                });
    }

    public void deleteRemark(final String videoId, String userId, final String remarkId) {
        ServiceGenerator.getService(TSpeakApi.class).deleteRemark(videoId, userId, remarkId)
                .compose(RxSchedulers.<Object>compose())
                .compose(lifecycle.<BaseModel<Object>>bindToLifecycle())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        int position = -1;
                        for (int i = 0; i < remarks.size(); i++) {
                            if (remarkId.equals(remarks.get(i).getId())) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) {
                            remarks.remove(position);
                        }
                        total = Math.max(0, total - 1);
                        callback.onDelete(position, videoId, remarkId, total);
                    }
                });
    }

    /** Likes (1) or unlikes (0) the remark at position; the row changes at once. */
    public void onUserLiked(String remarkId, String userId, int position, int likeState) {
        if (position >= 0 && position < remarks.size()) {
            TSpeakRemarkEntity.CommentsBean comment = remarks.get(position);
            comment.setPraiseNum(Math.max(0, comment.getPraiseNum() + (likeState == 1 ? 1 : -1)));
            comment.setPraiseStatus(likeState);
        }
        ServiceGenerator.getService(TSpeakApi.class).praiseRemark(remarkId, userId, likeState)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                    }
                });
        callback.onUserLiked(position, remarkId, likeState);
    }
}
