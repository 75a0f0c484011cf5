/*
 * Applies a camera update message to the object held in field a. It records the current zoom, then
 * branches on the message type to scroll, step the zoom, set or change the zoom, move the centre,
 * or fit bounds. Types not matched set message.g to true. Afterwards it may call n() and always
 * calls x0.a().b() on success; any exception is reported through ErrorReporter rather than thrown.
 */
package com.amap.api.col.overlay;

import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.interfaces.MapCameraMessage;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

import unnamed.ErrorReporter;

final class a {
    private b a = null;
    private int b;

    public a(b baseOverlay) {
        this.a = baseOverlay;
    }

    protected final void a(MapCameraMessage message) throws RemoteException {
        try {
            // Returns without touching the message or reporting anything when the target or g() is
            // null.
            if (this.a == null || this.a.g() == null) {
                return;
            }

            // Read before any change, so the check after the branches compares the zoom level from
            // before this update.
            float zoom = this.a.getZoomLevel();
            if (message.a == MapCameraMessage.Type.scrollBy) {
                if (this.a.b_3 != null) {
                    this.a.b_3.b((int) message.b, (int) message.c);
                }
                this.a.postInvalidate();
            } else if (message.a == MapCameraMessage.Type.zoomIn) {
                this.a.g().a(true);
            } else if (message.a == MapCameraMessage.Type.zoomOut) {
                this.a.g().a(false);
            } else if (message.a == MapCameraMessage.Type.zoomTo) {
                float zoomTo = message.d;
                this.a.g().a(zoomTo);
            } else if (message.a == MapCameraMessage.Type.zoomBy) {
                float amount = message.e;
                // The summed level passes through a(float) first, and delta is measured from its
                // result; with zoom 10 and amount 2.5, a(12.5) returning 12.5 gives delta 2.5.
                float newZoom = this.a.a(zoom + amount);

                Point point = message.h;
                float delta = newZoom - zoom;
                // With a point, the relative change goes to a(delta, point, false, 0L); without
                // one, the absolute level goes to g().a(float).
                if (point != null) {
                    this.a.a(delta, point, false, 0L);
                } else {
                    this.a.g().a(newZoom);
                }
            } else if (message.a == MapCameraMessage.Type.newCameraPosition) {
                CameraPosition cameraPosition = message.f;
                if (cameraPosition != null) {
                    LatLng latLng = cameraPosition.j;
                    double latitude = latLng.j;
                    // Both coordinate fields are multiplied by one million and truncated toward
                    // zero, so 12.5 becomes 12500000 and -0.0000015 becomes -1.
                    latitude *= 1E06;
                    int lat = (int) latitude;
                    latitude = latLng.k;
                    latitude *= 1E06;
                    this.a.g().a(new e1(lat, (int) latitude), cameraPosition.k);
                }
            } else if (message.a == MapCameraMessage.Type.changeCenter) {
                // Unlike newCameraPosition, message.f is not null-checked here; a null throws
                // inside the try and ends in the error report.
                LatLng latLng = message.f.j;
                double latitude = latLng.j;
                latitude *= 1E06;
                int lat = (int) latitude;
                latitude = latLng.k;
                latitude *= 1E06;
                this.a.g().a(new e1(lat, (int) latitude));
            } else {
                if (message.a == MapCameraMessage.Type.newLatLngBounds || message.a == MapCameraMessage.Type.newLatLngBoundsWithSize) {
                    this.a.a(message, false, -1L);
                } else {
                    message.g = true;
                }
            }

            // Compared against field b, not against the zoom after the update.
            if (zoom != this.b && this.a.b().isScaleControlsEnabled()) {
                this.a.n();
            }

            x0.a().b();
        } catch (Exception e) {
            ErrorReporter.reportError(e, "AMapCallback", "runCameraUpdate");
        }

    }
}
