package com.evdanix.bang.data.source.local;

import com.evdanix.bang.data.source.BangLocalDataSource;

import unnamed.PreferenceStore2;

public class BangLocalDataSourceImpl implements BangLocalDataSource {

    private static volatile BangLocalDataSourceImpl INSTANCE;

    private BangLocalDataSourceImpl() {
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public static BangLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (BangLocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BangLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void savePassword(String password) {
        PreferenceStore2.getInstance().put("password", password);
    }

    @Override
    public void saveUserName(String UserName) {
        PreferenceStore2.getInstance().put("UserName", UserName);
    }

    @Override
    public String getUserName() {
        return PreferenceStore2.getInstance().getString("UserName");
    }

    @Override
    public String getPassword() {
        return PreferenceStore2.getInstance().getString("password");
    }
}
