/*
 * Reads the opened camera's supported flash modes once, and keeps the matching Flash values so
 * supports can answer later.
 */
package unnamed;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.evdanix.note.cameraview.controls.Flash;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * What an opened camera supports.
 */
public class CameraOptions {

    private final Set<Flash> supportedFlash = EnumSet.noneOf(Flash.class);

    public CameraOptions(@NonNull Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        // A null list means flash cannot be set, so the set stays empty and supports returns false
        // for every mode.
        if (modes == null) return;
        for (Flash flash : Flash.values()) {
            if (modes.contains(flash.cameraValue())) supportedFlash.add(flash);
        }
    }

    public boolean supports(@NonNull Flash flash) {
        return supportedFlash.contains(flash);
    }
}
