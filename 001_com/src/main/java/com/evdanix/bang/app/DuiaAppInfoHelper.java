/*
 * Supplies the CustomImpl contract with mostly fixed app metadata from a lazily created singleton.
 * Only the channel and the device id are looked up when they are asked for; every other value is a
 * constant.
 */
package com.evdanix.bang.app;

import android.text.TextUtils;

import com.evdanix.bang.R;
import com.evdanix.unique_id.DuiaUniqueID;
import com.meituan.android.walle.WalleChannelReader;

import unnamed.AppContextHolder2;
import unnamed.CustomImpl;

public class DuiaAppInfoHelper implements CustomImpl {

    private static volatile DuiaAppInfoHelper mInstance = null;

    /**
     * Double-checked locking on the volatile field keeps concurrent first calls from creating two
     * instances.
     */
    public static DuiaAppInfoHelper getInstance(){
        if (mInstance == null){
            synchronized (DuiaAppInfoHelper.class){
                if (mInstance == null){
                    mInstance = new DuiaAppInfoHelper();
                }
            }
        }
        return mInstance;
    }

    @Override
    public int getEnvironment() {
        return 258546;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getVersionName() {
        return "6.2.6.9";
    }

    @Override
    public int getVersionCode() {
        return 88;
    }

    @Override
    public int getAppType() {
        return Integer.parseInt("5");
    }

    @Override
    public String getChannel() {
        // Reads the channel that Walle stamped into the installed package. A null or empty result
        // falls back to "debug", so callers never receive an empty channel.
        String t= WalleChannelReader.getChannel(AppContextHolder2.getContext());
        if(TextUtils.isEmpty(t)){
            t="debug";
        }  return t;
    }

    @Override
    public String getDeviceId() {
        // Asks the unique-ID library's singleton on every call; nothing is cached here.
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }

    @Override
    public String getCustomJson() {
        return "";
    }

    @Override
    public int getAppShareIconRes() {
        return R.drawable.lt_kjb_ic_launcher;
    }

    @Override
    public String getAppShareName() {
        return AppContextHolder2.getResouseString(R.string.bang_app_name) ;
    }


}
