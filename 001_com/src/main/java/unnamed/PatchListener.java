package unnamed;

import com.bokecc.robust.Patch;

import java.util.List;

/**
 * Told how the hot-patch lookup went: whether the patch list (local or from the net) was fetched,
 * with the patches found, and whether one patch was fetched (null when it failed).
 */
public interface PatchListener {
    void onPatchListFetched(boolean success, boolean fromNet, List<Patch> patches);

    void onPatchFetched(boolean success, boolean fromNet, Patch patch);
}
