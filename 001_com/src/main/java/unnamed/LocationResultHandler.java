/*
 * Passes finished location results from a Looper thread to a listener. Only messages whose what
 * equals 1 are handled: obj is cast to Inner_3dMap_location and passed on. Anything thrown,
 * including a failed cast, is sent to ErrorReporter instead of reaching the Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

public final class LocationResultHandler extends Handler {
    LocationFinishedListener listener;

    public LocationResultHandler(Looper looper, LocationFinishedListener listener) {
        super(looper);
        this.listener = listener;
    }

    /**
     * Without a Looper argument, the Handler binds to the calling thread's Looper.
     */
    public LocationResultHandler(LocationFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        try {
            if (this.listener != null) {
                this.listener.onLocationFinished((Inner_3dMap_location) message.obj);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "ClientResultHandler", "RESULT_LOCATION_FINISH");
        }
    }
}
