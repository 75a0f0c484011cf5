package unnamed;

/** A remark row's share tap: the list page shares the remark's video with the remark's id. */
public class RemarkShareEvent {

    private final String videoId;
    private final String commentId;

    public RemarkShareEvent(String videoId, String commentId) {
        this.videoId = videoId;
        this.commentId = commentId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCommentId() {
        return commentId;
    }
}
