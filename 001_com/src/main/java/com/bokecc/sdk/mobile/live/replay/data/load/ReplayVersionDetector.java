/*
 * Decides which replay data format a directory holds by reading basePath/version.json. A numeric
 * "version" of at least 1.0 gives VERSION_V2. Anything else gives VERSION_V1: an empty path, a
 * missing or empty file, unparsable JSON, or a missing or non-numeric version. Every exception is
 * caught and turned into V1, so callers never see a failure.
 */
package com.bokecc.sdk.mobile.live.replay.data.load;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class ReplayVersionDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int VERSION_V1 = 1;
    public static final int VERSION_V2 = 2;
    /**
     * Compared as a float, so "1", "1.0" and "2.5" give V2 while "0.9" gives V1.
     */
    private static final float MIN_VERSION = 1.0F;

    public static int detectVersion(String basePath) {
        BufferedReader reader = null;
        FileInputStream inputStream = null;
        // If PatchProxy handles the call, its boxed Integer result is returned and the file is not
        // read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{basePath}, null, changeQuickRedirect, true, 1428, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(basePath)) {
            return VERSION_V1;
        }

        File versionFile = new File(basePath + File.separator + "version.json");
        if (!versionFile.exists() || versionFile.length() <= 0) {
            return VERSION_V1;
        }

        try {
            inputStream = new FileInputStream(versionFile);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder sb = new StringBuilder();
            String line;
            // Line breaks are dropped while joining; JSON tolerates that between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            JSONObject jsonObject = new JSONObject(sb.toString());
            // optString yields an empty string for a missing key, which takes the V1 path below.
            String versionStr = jsonObject.optString("version");

            // Float.parseFloat throws NumberFormatException on text such as "v2"; the catch below
            // turns that into V1.
            if (!TextUtils.isEmpty(versionStr) && Float.parseFloat(versionStr) >= MIN_VERSION) {
                return VERSION_V2;
            }
            return VERSION_V1;
        } catch (Exception e) {
            e.printStackTrace();
            return VERSION_V1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
