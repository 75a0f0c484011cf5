package unnamed;

/**
 * Told when a play record has been saved (UploadManager.saveUploadData).
 */
public interface SaveUploadDataCallback {

    void saveUploadDataSuccess();
}
