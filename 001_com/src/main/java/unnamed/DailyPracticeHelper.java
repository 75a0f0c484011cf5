package unnamed;

import android.content.Context;

/**
 * The main page's daily practice: once the current SKU is known it sets up the daily practice
 * reminder (EveryDayPriseAlarmScheduler: a daily alarm at the online-configured time whose
 * notification opens the practice list), and sets it again when the SKU changes.
 */
public class DailyPracticeHelper {

    public void init(Context context) {
        EveryDayPriseAlarmScheduler.INSTANCE.checkAndStartReciteEveryDayPriseAlert(context);
    }

    public void onSkuChange(Context context) {
        EveryDayPriseAlarmScheduler.INSTANCE.checkAndStartReciteEveryDayPriseAlert(context);
    }
}
