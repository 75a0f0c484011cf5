package unnamed;

import com.evdanix.library.duia_utils.SharePreUtil;

/**
 * The video middle layer's name for the shared-preference helper {@link SharePreUtil}
 * (getBooleanData/getLongData/getStringData, saveBooleanData/saveLongData).
 */
public class PreferenceUtils extends SharePreUtil {
}
