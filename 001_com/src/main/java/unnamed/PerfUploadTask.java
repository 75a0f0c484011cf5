/*
 * Callback that uploads performance data when the dispatcher's config switch is on, and logs when
 * the upload starts. The switch is read on each run, so config changes apply on the next run.
 */
package unnamed;

import android.content.Context;

public class PerfUploadTask extends StatCallbacks.StatCallback {

    private Context context;

    public PerfUploadTask(Context context) {
        this.context = context;
    }

    private boolean isPerfUploadSwitchOpen2() {
        return MessageDispatcher.getInstance(this.context).getConfig().isPerfUploadSwitchOpen();
    }

    @Override
    public String getId() {
        return "100887";
    }

    @Override
    public void run() {
        try {
            boolean isperfUploadSwitchOpen = isPerfUploadSwitchOpen2();
            if (isperfUploadSwitchOpen) {
                MessageDispatcher.getInstance(this.context).uploadPerfData();
                Logger2.info(this.context.getPackageName() + " perf begin upload");
            }
        } catch (Exception e) {
            Logger2.error("fail to send perf data. " + e);
        }
    }
}
