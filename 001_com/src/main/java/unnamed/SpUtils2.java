package unnamed;

import android.content.Context;

import com.evdanix.living_sdk.core.util.SPUtils;

/**
 * 按名字打开的一个 SharedPreferences 文件的读写，同 com.evdanix.living_sdk.core.util.SPUtils。
 */
public class SpUtils2 extends SPUtils {

    public SpUtils2(Context context, String spName) {
        super(context, spName);
    }
}
