/*
 * Routes each player action to the service kind it needs: transport actions (play, playNew, pause,
 * stop, seek, getPositionInfo) check AVTransport, while volume and mute actions check
 * RenderingControl. Every method only runs hasService against ClingManager's selected service and
 * ignores its other arguments. When no service is selected the callback gets failure(null). When a
 * service is found, the method returns without invoking the callback.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.evdanix.duiavideomiddle.cling.ClingManager;

import org.fourthline.cling.model.meta.Service;

/**
 * Sends the player actions to the selected renderer's AVTransport and RenderingControl services.
 * An action with no such service (no device selected, and no device is ever found in this build)
 * fails at once.
 */
public class RendererController implements PlayerControl {

    /**
     * Returns whether a service of this type is selected. A missing one is reported as
     * failure(null) only when a callback was passed, so a null callback is allowed and the miss
     * then goes unreported.
     */
    private static boolean hasService(UpnpServiceType type, @Nullable ControlCallback callback) {
        Service service = ClingManager.getInstance().getSelectedService(type);
        if (service == null && callback != null) {
            callback.failure(null);
        }
        return service != null;
    }

    @Override
    public void play(@Nullable ControlCallback callback) {
        // The boolean result is discarded, so play behaves the same whether or not the service
        // exists, apart from the failure report.
        hasService(ClingManager.avTransportService, callback);
    }

    @Override
    public void playNew(String uri, String metaData, @Nullable ControlCallback callback) {
        hasService(ClingManager.avTransportService, callback);
    }

    @Override
    public void pause(@Nullable ControlCallback callback) {
        hasService(ClingManager.avTransportService, callback);
    }

    @Override
    public void stop(@Nullable ControlCallback callback) {
        hasService(ClingManager.avTransportService, callback);
    }

    @Override
    public void seek(long time, @Nullable ControlCallback callback) {
        hasService(ClingManager.avTransportService, callback);
    }

    /**
     * Volume and mute check RenderingControl rather than AVTransport; the volume value is not
     * range-checked here.
     */
    @Override
    public void setVolume(int volume, @Nullable ControlCallback callback) {
        hasService(ClingManager.renderingControlService, callback);
    }

    @Override
    public void setMute(boolean desiredMute, @Nullable ControlCallback callback) {
        hasService(ClingManager.renderingControlService, callback);
    }

    @Override
    public void getVolume(@Nullable ProgressCallback callback) {
        // A ProgressCallback is passed where hasService takes a ControlCallback, so it must be a
        // ControlCallback type. A missing RenderingControl service reaches it as failure(null).
        hasService(ClingManager.renderingControlService, callback);
    }

    @Override
    public void getPositionInfo(@Nullable ProgressCallback callback) {
        // Position info is a transport query, so unlike getVolume it checks AVTransport.
        hasService(ClingManager.avTransportService, callback);
    }
}
