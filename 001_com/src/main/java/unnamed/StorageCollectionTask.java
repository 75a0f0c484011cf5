package unnamed;

import android.content.Context;

/**
 * The storage statistics job, run every frequency seconds. Push statistics record nothing in this
 * build, so a run collects nothing.
 */
public class StorageCollectionTask extends StatCallbacks.StatCallback {
    private final Context context;
    private final int frequency;

    public StorageCollectionTask(Context context, int frequency) {
        this.context = context;
        this.frequency = frequency;
    }

    @Override
    public String getId() {
        return "storage_collection";
    }

    @Override
    public void run() {
    }
}
