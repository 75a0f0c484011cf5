package unnamed;

import com.evdanix.specialarea.view.activity.RecordsActivity;

/**
 * Injection entry point for a RecordsActivity.
 */
public interface ActivityInjector {
    void inject(RecordsActivity recordsActivity);
}
