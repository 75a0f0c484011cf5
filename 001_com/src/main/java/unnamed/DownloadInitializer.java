package unnamed;

import com.evdanix.video.rxdownload.listener.NetworkListener;

/**
 * The courseware download queue's network watcher: {@link #init()} registers it with the app's NetworkWatcher once.
 */
public class DownloadInitializer extends NetworkListener {
}
