package unnamed;

import com.evdanix.tool_core.entity.TimeMangerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * The app's upcoming reminders (class lessons about to start, CourseNoticeScheduler): kept in time
 * order, one per id (a lesson's reminder given again replaces the old one), past ones dropped.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private final List<TimeMangerEntity> reminders = new ArrayList<>();

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addData(List<TimeMangerEntity> list) {
        long now = SystemTimeHelper.currentTimeMillis();
        for (TimeMangerEntity entity : list) {
            for (int i = reminders.size() - 1; i >= 0; i--) {
                String id = reminders.get(i).getId();
                if (id != null && id.equals(entity.getId())) {
                    reminders.remove(i);
                }
            }
            reminders.add(entity);
        }
        for (int i = reminders.size() - 1; i >= 0; i--) {
            if (reminders.get(i).getRealTime() < now) {
                reminders.remove(i);
            }
        }
        Collections.sort(reminders, new Comparator<TimeMangerEntity>() {
            @Override
            public int compare(TimeMangerEntity a, TimeMangerEntity b) {
                return Long.compare(a.getRealTime(), b.getRealTime());
            }
        });
    }
}
