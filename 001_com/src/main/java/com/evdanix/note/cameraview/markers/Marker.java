package com.evdanix.note.cameraview.markers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>
 * This low-level interface creates views to be used by CameraView that match
 * certain features (see its descendants interfaces).
 *
 * Each <code>Marker</code> will be attached/detached from this layout,
 * and possibly have state changes. All child views added to this layout
 * should thus have the layout params to be able to manage themselves.
 */
public interface Marker {

    /**
     * Returns the marker that will be used throughout
     * the CameraView lifecycle.
     *
     * @param context a context
     * @param container the layout container
     * @return the view
     */
    @Nullable
    View onAttach(@NonNull Context context, @NonNull ViewGroup container);
}
