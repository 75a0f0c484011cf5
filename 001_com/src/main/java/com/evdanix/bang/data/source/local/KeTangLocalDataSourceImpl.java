/*
 * Keeps one shared instance of this local data source. It is made on the first getInstance call
 * with double-checked locking, and destroyInstance clears it so the next call makes a new one.
 */
package com.evdanix.bang.data.source.local;

import com.evdanix.bang.data.source.KeTangLocalDataSource;

public class KeTangLocalDataSourceImpl implements KeTangLocalDataSource {

    private static volatile KeTangLocalDataSourceImpl INSTANCE;

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static KeTangLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            // Locks on BangLocalDataSourceImpl.class, so this creation shares a monitor with that
            // class's getInstance.
            synchronized (BangLocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KeTangLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }
}
