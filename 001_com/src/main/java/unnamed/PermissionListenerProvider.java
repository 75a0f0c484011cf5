/*
 * Supplies the notification listener and permission request for one stored source. The permission
 * factory is picked once, when the class loads, by SDK level: API 26 and above gets the Oreo
 * factory, older devices the legacy one. Both factories are shared by all instances, and each call
 * builds a new object for the owner.
 */
package unnamed;


import com.yanzhenjie.permission.source.Source;
import android.os.Build;

public class PermissionListenerProvider implements NotificationFeature {

    private static final PermissionFactory permissionFactory = Build.VERSION.SDK_INT >= 26 ? new OreoPermissionFactory() : new LegacyPermissionFactory();
    private static final ListenerFactory listenerFactory = new MediaSourceFactory();
    private Source owner;

    public PermissionListenerProvider(Source owner) {
        this.owner = owner;
    }

    @Override
    public MediaSource listener() {
        return listenerFactory.create(owner);
    }

    @Override
    public NotifyPermissionRequest permission() {
        return permissionFactory.create(owner);
    }

    public interface ListenerFactory {
        MediaSource create(Source owner);
    }

    public interface PermissionFactory {
        NotifyPermissionRequest create(Source owner);
    }
}
