/*
 * Gives access to a UPnP service instance and its configuration, control point and registry.
 */
package unnamed;

public interface DeviceContext
{
    UpnpServiceInstance get();
    
    ServiceConfiguration getConfiguration();
    
    DeviceControlPoint getControlPoint();
    
    DeviceRegistry getRegistry();
}
