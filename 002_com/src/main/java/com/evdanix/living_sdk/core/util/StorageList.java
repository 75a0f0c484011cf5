/*
 * Lists storage volume paths by calling StorageManager's getVolumePaths through reflection: the
 * constructor looks the method up once, and getVolumePaths invokes it on the same manager.
 */
package com.evdanix.living_sdk.core.util;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageList {
    private Context mActivity;
    private StorageManager mStorageManager;
    /**
     * Stays null when the context is null or the lookup throws NoSuchMethodException.
     */
    private Method mMethodGetPaths;

    public StorageList(Context activity) {
        mActivity = activity;
        if (null != mActivity) {
            mStorageManager = (StorageManager) mActivity
                    .getSystemService(Context.STORAGE_SERVICE);
            try {
                mMethodGetPaths = mStorageManager.getClass().getMethod(
                        "getVolumePaths");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns null when the invocation throws any of the three caught exceptions.
     */
    public String[] getVolumePaths() {
        String[] paths = null;
        try {
            paths = (String[]) mMethodGetPaths.invoke(mStorageManager);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            paths = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            paths = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            paths = null;
        }

        return paths;
    }
}
