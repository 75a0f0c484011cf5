package unnamed;

/**
 * The app's statistics hook for the older player's watch reports (course, lecture, video, watched time, app type,
 * whether to report now).
 */
public interface VideoTongjiCallback {
    void onTongjiV1Listener(int courseId, int lectureId, long vid, long videoTime, int appType, boolean isReport);
}
