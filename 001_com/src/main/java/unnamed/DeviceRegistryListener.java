package unnamed;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.Device;

/**
 * Hands the devices the registry reports on to ClingManager's device list.
 */
public class DeviceRegistryListener {

    public void deviceAdded(Device device) {
        ClingManager.getInstance().addDevice(device);
    }

    public void deviceRemoved(Device device) {
        ClingManager.getInstance().removeDevice(device);
    }
}
