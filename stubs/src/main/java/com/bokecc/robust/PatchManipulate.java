// Stand-in for the CC (bokecc) SDK's hot-fix patch source (com.bokecc.robust.PatchManipulate; the SDK's binary
// is not served here): the three steps a patch source supplies (list patches, make sure one is present,
// verify one). No patch executor runs here, so nothing calls them.
package com.bokecc.robust;

import android.content.Context;
import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
