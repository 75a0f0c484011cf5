/*
 * Keeps course-list strings in the "des_lg" shared preferences, encrypted with DES in CBC mode and
 * stored as Base64. setDESData encrypts and saves a string, getDESData reads and decrypts it, and
 * delData blanks the stored entries. Both directions build the key from the same string resource
 * and use the same IV, so entries round-trip only if neither changes.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.tool_core.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 课程列表数据 缓存到本地des加密处理
 */
public class DesClassListStore {


    /**
     * Overwrites the three entries with empty strings instead of removing them; the suffixes "",
     * "_work" and "_past" match the keys that setDESData builds.
     */
    public static void delData(Context context){
        SharePreUtil.saveStringData(context, "des_lg", "des_class_list", "");
        SharePreUtil.saveStringData(context, "des_lg", "des_class_list_work", "");
        SharePreUtil.saveStringData(context, "des_lg", "des_class_list_past", "");
    }

    /**
     * Returns null when nothing is stored, when the stored value fails CommonUtils2.checkString,
     * or on any exception, such as bad Base64 or padding.
     */
    @Nullable
    public static String getDESData(Context context,String key){
        String json_data_result=null;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
            // The IV must equal the one used when encrypting, or decryption fails or yields
            // garbage.
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(context),iv);
            // The key suffix is appended to the base name, so key "_past" reads
            // "des_class_list_past".
            String des_data_s = SharePreUtil.getStringData(context, "des_lg", "des_class_list" + key, null);
            if (CommonUtils2.checkString(des_data_s)) {
                byte[] des_data = cipher.doFinal(Base64.decode(des_data_s,Base64.DEFAULT));
                // Decodes with the platform default charset, matching getBytes() in
                // realSetDesData.
                json_data_result=new String(des_data);
            }
        } catch (Exception e) {
        }
        return json_data_result;
    }

    private static Key getRawKey(Context context) throws Exception {
        // DESKeySpec uses the first 8 bytes of the resource string and throws if it has fewer.
        DESKeySpec keySpec = new DESKeySpec(context.getString(R.string.tc_des_course_list).getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        return secretKey;
    }


    /**
     * Returns true only if encryption and the save call both finish without an exception.
     */
    private static boolean realSetDesData(Context context,String courseBean,String key){
        boolean saveSucc=false;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, getRawKey(context),iv);
            byte[] encryptedData = cipher.doFinal(courseBean.getBytes());
            String des_des = Base64.encodeToString(encryptedData,Base64.DEFAULT);
            SharePreUtil.saveStringData(context, "des_lg", "des_class_list" + key, des_des);
            saveSucc=true;
        } catch (Exception e) {
        }
        return saveSucc;
    }

    public static void setDESData(final Context context, final String courseBean, final String key){
        // The boolean result is discarded, so callers cannot tell whether the save succeeded.
        Observable.just(Boolean.valueOf(realSetDesData(context,courseBean,key)))
                .subscribeOn(Schedulers.io()).subscribe();

    }


}
