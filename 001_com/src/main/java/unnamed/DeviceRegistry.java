package unnamed;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices found and the listeners told when one comes or goes. No device discovery runs in
 * this build (see ControlPoint), so it holds no device.
 */
public class DeviceRegistry {
    private final List<DeviceRegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DeviceRegistryListener listener) {
        listeners.add(listener);
    }

    public Collection<Device> getDevices(DeviceType type) {
        return new ArrayList<>();
    }
}
