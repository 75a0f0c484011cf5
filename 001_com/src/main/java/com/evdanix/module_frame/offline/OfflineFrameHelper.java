/*
 * Wraps the offline-download module behind a lazily created singleton and a set of static helpers.
 * Each static helper looks up a method on OfflineHelper, or on the class named "sp0", by
 * reflection and invokes it. Any failure is caught, printed and logged under the tag "LG", so
 * callers never see an exception. The instance keeps a callback, class information and a
 * special-class flag. init stores the callback, and destroy clears it, tears the download side
 * down and drops the singleton.
 */
package com.evdanix.module_frame.offline;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.duia_offline.OfflineHelper;

import java.lang.reflect.Method;

import unnamed.ActivityNavigator;

/**
 * description：离线实例
 */
public class OfflineFrameHelper {

    private static volatile OfflineFrameHelper mInstance;
    private OfflineCallBack callBack;
    private OffLineClassInfo classInfo; //班级信息
    private boolean isSpecialClass = false;

    /**
     * The method is matched by its exact name and boolean parameter. The Class object passed as
     * receiver is ignored by Method.invoke for a static method.
     */
    public static void changeAllow234GDown(boolean onlyWifi) {
        try {
            Class forName = OfflineHelper.class;
            Method method = forName.getMethod("changeAllow234GDown", boolean.class);
            method.invoke(forName, onlyWifi);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射changeAllow234GDown失败:" + e.getMessage());
        }
    }

    public static void changeAllowDownAuto(boolean isAutoDown) {
        try {
            Class forName = OfflineHelper.class;
            Method method = forName.getMethod("changeAllowDownAuto", boolean.class);
            method.invoke(forName, isAutoDown);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射changeAllowDownAuto失败:" + e.getMessage());
        }
    }

    public static void downDestroy() {
        try {
            Class forName = OfflineHelper.class;
            Method method = forName.getMethod("downDestroy");
            method.invoke(forName);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射downDestroy失败:" + e.getMessage());
        }
    }

    /**
     * The result stays the initial empty string if "sp0" cannot be loaded or the call throws, but
     * a null returned by the call itself is passed through.
     */
    public static String getAudioFilePathByCCId(String ccId) {
        String filePathByCCId = "";
        try {
            Class forName = Class.forName("sp0");
            Method method = forName.getMethod("getAudioFilePathByCCId", String.class);
            filePathByCCId = (String) method.invoke(forName, ccId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getAudioFilePathByCCId失败:" + e.getMessage());
        }
        return filePathByCCId;
    }

    public static void downNetChange() {
        try {
            Class forName = OfflineHelper.class;
            Method method = forName.getMethod("downNetChange");
            method.invoke(forName);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射downNetChange失败:" + e.getMessage());
        }
    }

    /**
     * Double-checked locking: the volatile field makes a non-null read see a fully built instance,
     * and the inner check stops two threads that both saw null from each creating one.
     */
    public static OfflineFrameHelper getInstance() {
        if (mInstance == null) {
            synchronized (OfflineFrameHelper.class) {
                if (mInstance == null) {
                    // 创建实例
                    mInstance = new OfflineFrameHelper();
                }
            }
        }
        return mInstance;
    }

    public static void initDown() {
        try {
            Class forName = OfflineHelper.class;
            Method method = forName.getMethod("initDown");
            method.invoke(forName);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射initDown失败:" + e.getMessage());
        }
    }

    public static void startOfflineCache() {
        // Opens a screen through ActivityNavigator with route number 61556 and no extras.
        ActivityNavigator.startActivity(61556, null);
    }


    private OfflineFrameHelper() {
    }

    /**
     * Only stores the callback; the download side is started separately through initDown.
     */
    public void init(@NonNull OfflineCallBack offline) {
        setCallBack(offline);
    }

    /**
     * After this, the next getInstance builds fresh state with a null callback, null class info
     * and the flag false.
     */
    public void destroy() {
        if (callBack != null) {
            callBack = null;
        }
        downDestroy();
        mInstance = null;
    }


    //getter
    public OfflineCallBack getCallBack() {
        // Reads through mInstance rather than this, so a reference kept from before destroy sees
        // the current singleton's field.
        return mInstance.callBack;
    }

    public OffLineClassInfo getClassInfo() {
        return mInstance.classInfo;
    }

    //setter
    public void setCallBack(OfflineCallBack callBack) {
        mInstance.callBack = callBack;
    }

    public void setClassInfo(OffLineClassInfo classInfo) {
        mInstance.classInfo = classInfo;
    }

    /**
     * Unlike the other accessors, this flag lives on this instance, not on mInstance.
     */
    public void setSpecialClass(boolean isSpecialClass) {
        this.isSpecialClass = isSpecialClass;
    }

    public boolean isSpecialClass() {
        return this.isSpecialClass;
    }
}
