package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.ui.tspeak.adapter.NTspeakHomeCommentAdapter;

import java.util.List;

/** What the T-speak presenters tell their pages. */
public interface MarkContract {

    /** The pager: its category strip. */
    interface CategoryView {
        void categoryData(List<CategoryEntity> categoryList);
    }

    /** A list page of one category (or of a search's result). */
    interface TSpeakView extends CategoryView {
        void refreshData(List<TSpeakEntity> entityList);

        void addData(List<TSpeakEntity> entityList);

        int getDataCount();

        void stopRefresh(boolean isSuccess);

        void stopLoadMore(boolean isSuccess);

        void setRefreshEnable(boolean enable);

        void setLoadMoreEnable(boolean enable);

        void showLoadingView();

        void showLoadFailView();

        void showEmptyView();

        void showContentView();

        void refreshShareNum(String id, int shareNum, int position);

        void deleteCommentSuccess(RecyclerView homeRecyclerView, NTspeakHomeCommentAdapter commentAdapter, int position, int videoPosition, String commentId);

        boolean isUserVisibleHint();

        void setNoMoreData(boolean noMore);

        void resetPlayer();
    }

    /** The page of one collected video: the results of the user's actions on it. */
    interface MarkView {
        void shareSuccess(int shareBase);

        void markSuccess(int collectId);

        void markError(String msg);

        void linkSuccess(int praise, int count);

        void linkError(String msg);
    }

    /** Told when a list's video goes full screen (true) and back (false). */
    interface ItemShowListener {
        void show(boolean isShow);
    }
}
