package unnamed;

/**
 * Told when the course lecture lists have been fetched (UploadManager.getCourseLecture).
 */
public interface LectureListCallback {

    void onCompleted(boolean completed);
}
