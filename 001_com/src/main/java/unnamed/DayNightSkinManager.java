/*
 * Keeps the day/night choice as a stored type, 0 for day and 1 for night, under "skin_type" in the
 * "qbank-setting" store. Every change first saves the type and then applies it through
 * AppCompatDelegate. initSkin reapplies the saved type, and toggelSkin flips between the two.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class DayNightSkinManager {

    private static DayNightSkinManager instance;
    private static Context appContext;
    private String[] skinNames = {"日间", "夜间"};

    public DayNightSkinManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DayNightSkinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DayNightSkinManager.class) {
                if (instance == null) {
                    instance = new DayNightSkinManager(context);
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        return appContext;
    }

    private void saveSkinType(int skinType) {
        SettingsStore.getInstance("qbank-setting").put("skin_type", skinType);
    }

    public void setDaySkin() {
        setSkinType(0);
    }

    public void setNightSkin() {
        setSkinType(1);
    }

    public void setSkinType(int skinType) {
        // A type of 2 or more is past the names list, so it is saved and applied as day (0).
        if (skinType >= skinNames.length) {
            skinType = 0;
        }
        saveSkinType(skinType);
        // The stored type is mapped to AppCompat's mode before it is applied: 0 becomes 1
        // (MODE_NIGHT_NO) and any other value becomes 2 (MODE_NIGHT_YES). The store and the mode
        // therefore use different numbers for the same choice.
        if (skinType == 0) {
            skinType = 1;
        } else {
            skinType = 2;
        }
        AppCompatDelegate.setDefaultNightMode(skinType);
    }

    public String getSkinName() {
        // Indexes skinNames with the stored type, so it relies on that value being 0 or 1.
        return skinNames[getSkinType()];
    }

    public int getSkinType() {
        return SettingsStore.getInstance("qbank-setting").getInt("skin_type", 0);
    }

    public void initSkin() {
        setSkinType(getSkinType());
    }

    public void toggelSkin() {
        int skinType;
        if (getSkinType() == 0) {
            skinType = 1;
        } else {
            skinType = 0;
        }
        setSkinType(skinType);
    }
}
