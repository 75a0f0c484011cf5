/*
 * Encrypts a string value with CryptoUtil's key and stores the result under the given key in the
 * named preferences through PrefsWriter, one caller at a time because the method is static
 * synchronized.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存加密的数据
 *
 */
public final class CryptoPrefs {

    public static synchronized void putEncrypted(Context context, String prefsName, String key, String value) {
        // An empty prefs name or key, or a null context, returns before any encryption, so nothing
        // is written.
        if (StringUtils3.isEmpty(prefsName) || StringUtils3.isEmpty(key) || context == null) {
            return;
        }
        try {
            // 加密
            String crypto = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
            Map<String, String> pairs = new HashMap<String, String>();
            pairs.put(key, crypto);
            // 存储加密后的键值对
            PrefsWriter.write(context, prefsName, pairs);
        } catch (Throwable e) {
        }
    }

}
