/*
 * Process-wide manager that feeds statistics into a database task queue. addStatData and addEvent
 * each check a config switch, reject invalid or empty input, then build a DbTask and queue it
 * through DbManager. It keeps the context from the first getInstance call and records timestamps
 * in a private SharedPreferences file. It also forwards event registration to a StatDispatcher
 * when one is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * XMPush 统计
 */
public class PushStatManager {
    private static volatile PushStatManager instance;
    private final String statSpName = "push_stat_sp";
    private String token;
    private String alias;
    private StatDispatcher statDispatcher;
    ContextLifecycle pushSettings;
    private final String uploadTimeKey = "upload_time";
    private final String deleteTimeKey = "delete_time";
    private final String checkTimeKey = "check_time";
    private StatCallbacks.StatCallback uploadCallback = new UploadCallback(this);
    private StatCallbacks.StatCallback deleteCallback = new DeleteCallback(this);
    private StatCallbacks.StatCallback checkCallback = new CheckCallback(this);
    Context context;

    private PushStatManager(Context context) {
        this.context = context;
    }

    public static PushStatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushStatManager.class) {
                if (instance == null) {
                    // Only the first caller's Context is kept, and contexts passed on later calls
                    // are ignored.
                    instance = new PushStatManager(context);
                }
            }
        }
        return instance;
    }

    private boolean isStatEnabled() {
        // A missing config key yields true, so statistics stay enabled by default.
        return ConfigManager.getInstance(context).getBooleanValue(com.xiaomi.push.hl.StatDataSwitch.a(), true);
    }

    /**
     * Stores the current time in milliseconds under the given key in the push_stat_sp file, opened
     * with mode 0 (private).
     */
    final void recordTime(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(statSpName, 0)
                .edit();
        editor.putLong(key, System.currentTimeMillis());
        EditorCompat.applyEditor(editor);
    }

    final String getDatabasePath() {
        return context.getDatabasePath(StatDbInfo.DATABASE_NAME).getAbsolutePath();
    }

    public String getToken() {
        return token;
    }

    public void addStatData(com.xiaomi.push.hk statData) {
        if (!isStatEnabled()) {
            return;
        }
        // Data whose e() value fails StatValidator is dropped silently.
        if (!StatValidator.isValid(statData.e())) {
            return;
        }
        String databasePath = getDatabasePath();
        registerListener(StatEventBuilder.build(context, databasePath, statData));
    }

    public void registerListener(DbManager.DbTask task) {
        DbManager.getInstance(context).addTask(task);
    }

    public void addEvent(String event) {
        if (!isStatEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        registerListener(StatMessageFactory.create(context, event));
    }

    public void handleEvent(String event, String key, Boolean enable) {
        // With no dispatcher set, the call does nothing. enable must be non-null because it is
        // unboxed.
        if (statDispatcher != null) {
            if (enable)
                this.statDispatcher.register(context, key, event);
            else {
                this.statDispatcher.unregister(context, key, event);
            }
        }
    }

    public String getAlias() {
        return alias;
    }
}
