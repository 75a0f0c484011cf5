// Stand-in for the CC (bokecc) SDK's repackaged Glide load failure (com.bokecc.glide.load.engine.GlideException;
// the SDK's binary is not served here): a failure with the causes that led to it, which can be listed and logged.
package com.bokecc.glide.load.engine;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class GlideException extends Exception {

    private final List<Throwable> causes;

    public GlideException(String message, List<Throwable> causes) {
        super(message);
        this.causes = causes == null ? new ArrayList<Throwable>() : causes;
    }

    public List<Throwable> getRootCauses() {
        return causes;
    }

    public void logRootCauses(String tag) {
        for (int i = 0; i < causes.size(); i++) {
            Log.i(tag, "Root cause (" + (i + 1) + " of " + causes.size() + ")", causes.get(i));
        }
    }
}
