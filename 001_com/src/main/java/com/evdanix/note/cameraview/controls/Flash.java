package com.evdanix.note.cameraview.controls;

import android.hardware.Camera;

/**
 * The flash setting of the camera view, each with the camera parameter value it stands for.
 */
public enum Flash {
    OFF(Camera.Parameters.FLASH_MODE_OFF),
    ON(Camera.Parameters.FLASH_MODE_ON),
    AUTO(Camera.Parameters.FLASH_MODE_AUTO),
    TORCH(Camera.Parameters.FLASH_MODE_TORCH);

    private final String cameraValue;

    Flash(String cameraValue) {
        this.cameraValue = cameraValue;
    }

    public String cameraValue() {
        return cameraValue;
    }
}
