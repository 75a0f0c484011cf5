/*
 * Groups static operations on an ExoTrackSelection; canSelectTrack returns false for every input,
 * so a caller never finds a track selectable.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionUtil {
    public static void clearSelection(ExoTrackSelection selection) {
    }

    public static boolean canSelectTrack(ExoTrackSelection selection, long timeOfSwitchMs, MediaPeriodInfo mediaPeriodInfo, List newSel) {
        return false;
    }

    public static void setSelectionEnabled(ExoTrackSelection selection, boolean selectionEnabled) {
    }

    public static void releaseSelection(ExoTrackSelection selection) {
    }
}
