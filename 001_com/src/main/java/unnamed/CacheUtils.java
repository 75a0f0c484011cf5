/*
 * Helpers for a download cache: checking and labelling status codes, deriving a short per-user
 * name from an id, and building file paths under DownloadConfig.rootDir. The two path builders
 * start a background thread to create the target directory and return the path without waiting for
 * that thread.
 */
package unnamed;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CacheUtils {

    /**
     * Returns true only when state is listed in DownloadConfig.STATUS_CODES.
     */
    public static boolean chackStatus(int state) {
        for (int status : DownloadConfig.STATUS_CODES) {
            if (status == state) return true;
        }
        return false;
    }

    /**
     * Hashes the id with MD5 and keeps at most the first 10 characters, so a 32-character hex
     * digest becomes its 10-character prefix; when CommonUtils2.checkString rejects the digest,
     * the raw userId is returned instead.
     */
    public static String getUniqueName(String userId) {
        String encryptMD5ToString = EncryptUtils.encryptMD5ToString(userId);
        if (CommonUtils2.checkString(encryptMD5ToString)) {
            if (encryptMD5ToString.length() > 10) {
                encryptMD5ToString = encryptMD5ToString.substring(0, 10);
            }
            return encryptMD5ToString;
        } else {
            return userId;
        }
    }

    /**
     * 旧的算法，渠道统一使用 {@link #getUniqueName(String)}
     */
    public static String getUniqueNameOld(String userId) {
        // An id that CommonUtils2.checkString rejects skips the cipher and is returned as given;
        // any exception inside the try is swallowed, which also returns the id unchanged.
        if (CommonUtils2.checkString(userId)) {
            try {
                DESKeySpec dks = new DESKeySpec("LG".getBytes("UTF-8"));
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.ENCRYPT_MODE, securekey);
                byte[] re = cipher.doFinal(userId.getBytes("UTF-8"));
                userId = Base64.encodeToString(re, Base64.DEFAULT);
            } catch (Exception e) {

            }
        }
        return userId;
    }

    /**
     * Maps two code families to labels: 100 to 500 in steps of 100, and 10 to 13. Codes 400 and 12
     * give the same label, and any other code gives an empty string.
     */
    public static String getStatusMsg(int status) {
        switch (status) {
            case 100:
                return "等待中";
            case 200:
                return "缓存中";
            case 300:
                return "已暂停";
            case 400:
                return "已完成";
            case 500:
                return "缓存失败";
            case 10://等待解压
                return "等待解压";
            case 11://解压中
                return "解压中";
            case 12://已完成
                return "已完成";
            case 13://解压失败
                return "解压失败";
        }
        return "";
    }


    /**
     * Uses a separate 0-based code set in which 3 is not mapped; like any unlisted code, it
     * returns an empty string.
     */
    public static String getStatusRetrofitMsg(int status) {
        switch (status) {
            case 0:
                return "等待中";
            case 1:
                return "缓存中";
            case 2:
                return "已暂停";
            case 4:
                return "缓存失败";
            case 5:
                return "已完成";
        }
        return "";
    }

    /**
     * Example: name "a", classId 3, chapterId 7 and id 42 give rootDir + "a/3/7/42.pdf" with a '/'
     * separator; name is appended directly to rootDir, with no separator added between them.
     */
    public static String dowloadPath(String name, int classId, int chapterId, long id) {
        String path = DownloadConfig.rootDir + name + File.separator + classId + File.separator + chapterId +
                File.separator;
        final File file = new File(path);
        //在子线程中创建目录
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!file.exists()) {
                    boolean b = file.mkdirs();
                    Log.e("DUIA_", "++mkdirs :" + b);
                }
            }
        }).start();
        String fileName = id + ".pdf";
        return path + fileName;
    }

    public static String downFilePath(String name, int classId, String fileName) {
        String path = DownloadConfig.rootDir + name + File.separator + classId + File.separator;
        final File file = new File(path);
        //在子线程中创建目录
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!file.exists()) {
                    boolean b = file.mkdirs();
                    Log.e("DUIA_", "++mkdirs :" + b);
                }
            }
        }).start();
        return path + fileName;
    }
}
