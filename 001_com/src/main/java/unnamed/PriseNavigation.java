package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Static entry point into the daily-question pages, reached by reflection from LunTanAppUtils. The
 * list page (registered in the manifest) is named by its component, so this entry point does not
 * depend on the page's module being built.
 */
public class PriseNavigation {

    private static final String EVERYDAY_PRISE_LIST = "com.evdanix.everydayprise.EverydayPriseListActivity";

    public static void startEveryDayPriseListActivity(Context context) {
        Intent intent = new Intent().setClassName(context, EVERYDAY_PRISE_LIST);
        // The caller may hand over the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
