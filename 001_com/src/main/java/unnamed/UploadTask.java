package unnamed;

import android.content.Context;

/**
 * The statistics upload job. Push statistics are not sent anywhere in this build, so a run
 * uploads nothing.
 */
public class UploadTask extends StatCallbacks.StatCallback {
    private final Context context;

    public UploadTask(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        return "upload";
    }

    @Override
    public void run() {
    }
}
