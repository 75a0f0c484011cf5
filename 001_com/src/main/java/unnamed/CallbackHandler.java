/*
 * Runs or cancels TaskExecutor tasks on the thread of the given Looper: a message with what 0 runs
 * its task, what 1 cancels it, and other values do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    CallbackHandler (TaskExecutor owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    final TaskExecutor owner;

    @Override
    public void handleMessage (Message msg) {
        // Every message must carry a TaskExecutor.Task in obj, because this cast runs before the
        // what value is checked.
        final TaskExecutor.Task task = (TaskExecutor.Task)msg.obj;
        switch (msg.what) {
            case 0:
                task.run();
                break;
            case 1:
                task.cancel();
                break;
        }
        super.handleMessage(msg);
    }
}
