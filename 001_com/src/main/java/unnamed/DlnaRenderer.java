/*
 * Manages playback control tasks for one UPnP device through the shared Cling control point,
 * holding one transport task and one rendering-control task. Each register call ends the earlier
 * task of its kind before starting a new one for the device's matching service. destroy ends both
 * tasks and clears the fields, so a later register call starts fresh.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.Device;

/**
 * 当前已连接{@link Device}渲染器控制
 */
public class DlnaRenderer implements RendererListener<Device> {

    /**
     * Current transport task; replaced on each registerAVTransport call and set to null by
     * destroy.
     */
    private AvTransportTask avTransport;
    private RenderingControlTask renderingControl;

    @Override
    public void destroy() {
        if (avTransport != null) {
            avTransport.end();
            avTransport = null;
        }
        if (renderingControl != null) {
            renderingControl.end();
            renderingControl = null;
        }
    }

    @Override
    public void registerAVTransport(@NonNull Device device, int delaySecond) {
        // The old task is ended before the new one is created, so two transport tasks are not left
        // running against the device.
        ControlTask task = avTransport;
        if (task != null) task.end();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (controlPoint == null) return;
        controlPoint.execute(avTransport = new AvTransportTask(device.findService(ClingManager.avTransportService), delaySecond));
    }

    @Override
    public void registerRenderingControl(@NonNull Device device, int delaySecond) {
        ControlTask task = renderingControl;
        if (task != null) task.end();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (controlPoint == null) return;
        // The new task is stored in the field and handed to the control point in one expression,
        // so destroy can end it later.
        controlPoint.execute(renderingControl = new RenderingControlTask(device.findService(ClingManager.renderingControlService), delaySecond));
    }
}
