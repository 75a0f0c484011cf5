package com.evdanix.note.ocr.ui.ocr.ui.camera;

/**
 * Asks for a permission the camera needs; answers whether it is granted.
 */
public abstract class PermissionCallback {

    public abstract boolean onRequestPermission();
}
