// Stand-in for ShareSDK (MobSDK) (com.mob.MobSDK; distributed only through Mob's own repository):
// only the context the SDK was started with; it is never started here, so that is null.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        return null;
    }
}
