package com.evdanix.note.ocr.ui.ocr.ui.camera;

import android.graphics.Bitmap;

/**
 * The OCR pages' own camera holder. The camera page now takes its pictures with
 * com.evdanix.note.cameraview.CameraView; of this class it still names the capture callback.
 */
public class CameraView {

    /**
     * Receives a taken picture.
     */
    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }
}
