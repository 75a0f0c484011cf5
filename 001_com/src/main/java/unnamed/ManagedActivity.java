package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evdanix.puwmanager.DuiaManagedPuwObj;

/**
 * Carries an activity to start, with the context that starts it.
 */
public class ManagedActivity extends DuiaManagedPuwObj {
    public Context context;
    public Intent intent;
}
