package unnamed;

import androidx.annotation.NonNull;

/**
 * Follows a connected renderer's transport and rendering state (DlnaRenderer).
 */
public interface RendererListener<T> {

    void destroy();

    void registerAVTransport(@NonNull T device, int delaySecond);

    void registerRenderingControl(@NonNull T device, int delaySecond);
}
