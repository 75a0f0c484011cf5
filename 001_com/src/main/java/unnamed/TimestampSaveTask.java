/*
 * Stat callback that stores the current time in milliseconds under a given key in the owning
 * StatCallbacks' prefs.
 */
package unnamed;

class TimestampSaveTask extends StatCallbacks.StatCallbackBase {
    final StatCallbacks statCallbacks;
    final boolean skipSave;
    final String key;

    TimestampSaveTask(StatCallbacks callbacks, StatCallbacks.StatCallback callback,
                      boolean skipSave, String key) {
        super(callback);
        this.statCallbacks = callbacks;
        this.skipSave = skipSave;
        this.key = key;
    }

    @Override
    void saveTimestamp() {
        // When skipSave is true nothing is written, so any earlier value stored under the key
        // stays unchanged.
        if (!skipSave) {
            statCallbacks.prefs.edit().putLong(key, System.currentTimeMillis()).commit();
        }
    }

    @Override
    void prepare() {
        super.prepare();
    }
}
