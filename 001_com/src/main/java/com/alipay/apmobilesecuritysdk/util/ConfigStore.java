/*
 * Stores small string values encrypted with CryptoUtil's key, either in preferences through
 * PrefsWriter or as entries of a JSON file read through FileUtil. Each load decrypts what the
 * matching save encrypted. Every failure is swallowed, so loads give null and saves do nothing.
 * The two JSON methods lock on ConfigStore.class, so a JSON read never interleaves with a JSON
 * write.
 */
package com.alipay.apmobilesecuritysdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.FileUtil;
import unnamed.PrefsWriter;
import unnamed.SdCardUtil;
import unnamed.StringUtils3;

public class ConfigStore
{
    /**
     * Looks up key s1 in store s with an empty-string default. A missing key, a stored empty value
     * and a decryption error all give null.
     */
    public static String loadEncryptedValue(Context context, String s, String s1)
    {
        if (context == null || StringUtils3.isEmpty(s) || StringUtils3.isEmpty(s1))
            return null;
        String s2;
        try
        {
            String as = PrefsWriter.getString(context, s, s1, "");
            if (StringUtils3.isEmpty(as))
                return null;
            s2 = CryptoUtil.decrypt(CryptoUtil.getSecretKey(), as);
        }
        catch (Throwable throwable)
        {
            return null;
        }
        return s2;
    }

    public static String readJsonValue(String s, String s1)
    {
        synchronized (ConfigStore.class)
        {
            if (StringUtils3.isEmpty(s) || StringUtils3.isEmpty(s1))
                return null;
            String s2;
            try
            {
                String s3 = FileUtil.read(s);
                if (StringUtils3.isEmpty(s3))
                    return null;
                // getString throws when s1 is absent from the object, and the catch below turns
                // that into null rather than an error.
                String s4 = (new JSONObject(s3)).getString(s1);
                if (StringUtils3.isEmpty(s4))
                    return null;
                s2 = CryptoUtil.decrypt(CryptoUtil.getSecretKey(), s4);
            }
            catch (Throwable throwable1)
            {
                return null;
            }
            return s2;
        }
    }

    /**
     * Wraps the single encrypted entry in a map for PrefsWriter.putStrings. s2 itself is not
     * checked, so a null or empty value reaches encrypt as is.
     */
    public static void saveEncryptedValue(Context context, String s, String s1, String s2)
    {
        if (StringUtils3.isEmpty(s) || StringUtils3.isEmpty(s1) || context == null)
            return;
        try
        {
            String s3 = CryptoUtil.encrypt(CryptoUtil.getSecretKey(), s2);
            Map<String, String> hashmap = new HashMap<>();
            hashmap.put(s1, s3);
            PrefsWriter.putStrings(context, s, hashmap);
            return;
        }
        catch (Throwable throwable)
        {
            return;
        }
    }

    public static void writeJsonValue(String s, String s1, String s2)
    {
        synchronized (ConfigStore.class)
        {
            if (StringUtils3.isEmpty(s) || StringUtils3.isEmpty(s1))
                return;
            try
            {
                JSONObject jsonobject = new JSONObject();
                String s3 = FileUtil.read(s);
                // Starts from the file's JSON when it parses, or else from an empty object, so an
                // unreadable file does not stop the new key being added.
                if (StringUtils3.isNotEmpty(s3))
                    try
                    {
                        jsonobject = new JSONObject(s3);
                    }
                    catch (Exception exception2)
                    {
                        jsonobject = new JSONObject();
                    }
                jsonobject.put(s1, CryptoUtil.encrypt(CryptoUtil.getSecretKey(), s2));
                // The updated JSON is built but not stored; the cached copies below are cleared.
                jsonobject.toString();
                try
                {
                    // Removes any JVM system property whose name is the path s. Errors here are
                    // ignored so the external-storage step still runs.
                    System.clearProperty(s);
                }
                catch (Throwable throwable2) { }
                if (SdCardUtil.isAvailable())
                {
                    // The same s becomes a path relative to external storage: s = cfg gives
                    // .SystemConfig/cfg under the storage root. Only a regular file there is
                    // deleted, not a directory.
                    String s5 = ".SystemConfig" + File.separator + s;
                    File file;
                    try
                    {
                        if (SdCardUtil.isAvailable())
                        {
                            file = new File(Environment.getExternalStorageDirectory(), s5);
                            if (file.exists() && file.isFile())
                                file.delete();
                        }
                    }
                    catch (Exception exception1) { }
                }
            }
            catch (Throwable throwable1) { }
        }
    }
}
