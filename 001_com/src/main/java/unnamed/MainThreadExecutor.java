/*
 * Runs dispatched commands on the Android main thread by posting them to a Handler on the main
 * Looper, so they run later rather than inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class MainThreadExecutor implements ExecutorHost.Dispatcher {
	@NonNull
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void dispatch(@NonNull Runnable command) {
		handler.post(command);
	}
}
