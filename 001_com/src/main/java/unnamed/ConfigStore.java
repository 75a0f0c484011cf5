/*
 * Stores a single ConfigRecord through a DatabaseHelper built for ConfigTable, reading it back as
 * the first row or writing it with an insert or update. A failed helper creation is reported and
 * leaves the helper null, so each load or save tries to create it again before querying.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ConfigStore {
    private Context context;
    private DatabaseHelper helper;

    public ConfigStore(Context context) {
        this.context = context;
        this.helper = createHelper(context);
    }

    /**
     * Returns null instead of throwing when construction fails, after reporting the error.
     */
    private static DatabaseHelper createHelper(Context context) {
        DatabaseHelper dbHelper = null;
        try {
            dbHelper = new DatabaseHelper(context, DatabaseHelper.describeTable(ConfigTable.class));
        } catch (Throwable th) {
            ErrorReporter.report(th, "ud", "gd");
        }
        return dbHelper;
    }

    public final ConfigRecord loadConfig() {
        ConfigRecord configRecord = null;
        try {
            if (this.helper == null) {
                this.helper = createHelper(this.context);
            }
            // The 1=1 condition matches every row, and only the first is returned, so an empty
            // table yields null; any failure, including a second failed helper creation, is
            // reported and also yields null.
            List queryObjects = this.helper.query("1=1", ConfigRecord.class);
            if (queryObjects.size() > 0) {
                configRecord = (ConfigRecord) queryObjects.get(0);
            }
            return configRecord;
        } catch (Throwable th) {
            ErrorReporter.report(th, "ud", "gd");
            return null;
        }
    }

    public final void saveConfig(ConfigRecord configRecord) {
        // A null record is ignored without reporting anything.
        if (configRecord != null) {
            try {
                if (this.helper == null) {
                    this.helper = createHelper(this.context);
                }
                List queryObjects = this.helper.query("1=1", ConfigRecord.class);
                // Inserts when the table has no rows, otherwise overwrites every row matched by
                // 1=1 with this record, so the table keeps one record's values.
                if (queryObjects == null || queryObjects.size() == 0) {
                    this.helper.insert(configRecord);
                } else {
                    this.helper.update("1=1", configRecord);
                }
            } catch (Throwable th) {
                ErrorReporter.report(th, "ud", "ug");
            }
        }
    }
}
