/*
 * Saves and reads back a user name and a password as strings under the fixed keys "UserName" and
 * "password" in the shared SettingsStore instance. One shared object of this data source is made
 * on the first getInstance call. destroyInstance drops it, so the next getInstance call builds a
 * new one.
 */
package com.evdanix.bang.data.source.local;

import com.evdanix.bang.data.source.BangLocalDataSource;

import unnamed.SettingsStore;

public class BangLocalDataSourceImpl implements BangLocalDataSource {

    /**
     * Volatile lets threads that read this outside the lock see a fully built object.
     */
    private static volatile BangLocalDataSourceImpl INSTANCE;

    private BangLocalDataSourceImpl() {
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static BangLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (BangLocalDataSourceImpl.class) {
                // A second check inside the lock keeps two threads that both saw null from each
                // making an instance.
                if (INSTANCE == null) {
                    INSTANCE = new BangLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void savePassword(String password) {
        SettingsStore.getInstance().put("password", password);
    }

    @Override
    public void saveUserName(String UserName) {
        // The key is "UserName" with a capital U and N, and getUserName reads the same key; the
        // two must stay in step.
        SettingsStore.getInstance().put("UserName", UserName);
    }

    @Override
    public String getUserName() {
        return SettingsStore.getInstance().getString("UserName");
    }

    @Override
    public String getPassword() {
        return SettingsStore.getInstance().getString("password");
    }
}
