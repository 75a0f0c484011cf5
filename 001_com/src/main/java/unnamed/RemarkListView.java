package unnamed;

/** The remark sheet as its presenter tells it what changed. */
public interface RemarkListView {

    interface Callback {
        /** The list was loaded again; count is the video's number of remarks. */
        void onRefresh(int count);

        /** The user's remark (commentId) of the video (videoId) at position is gone; total left. */
        void onDelete(int position, String videoId, String commentId, int total);

        /** The user's new remark is first in the list; count is the new number of remarks. */
        void onNewRemark(int count);

        /** A page came with count remarks. */
        void onLoadNewRemark(int count);

        void onLoadFailed();

        void onUserLiked(int position, String remarkId, int likeState);
    }
}
