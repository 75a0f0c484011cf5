/*
 * Stores the class list as a string encrypted with DES in CBC mode with PKCS5 padding, using a key
 * built from a string resource and a fixed IV. The result is Base64-encoded into a
 * SharedPreferences entry. getDESData reverses those steps and is what
 * ClassListDataHelper.getClassList falls back on, while delData blanks the entry. Writing and
 * reading must use the same key, IV and transformation, or decryption fails.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.util.Base64;

import com.evdanix.ai_class.R;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.tool_core.utils.PicUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Des加密管理类
 */
public class DESLGUtils {

    /**des加密文件存放的sp */
    private static final String SP_FILE = "des_lg";
    /**存放des加密文件的key */
    private static final String SP_NAME = "des_class_list";

    /**
     * 缓存加密list
     * @param context
     * @param des
     */
    public static void setDESData(Context context,String des){
        Observable.just(realSetDesData(context,des))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static boolean realSetDesData(Context context, String des){
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // This IV must equal the one in getDESData, because CBC decryption with a different IV
            // garbles the first block.
            IvParameterSpec iv = new IvParameterSpec("01100011".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, getRawKey(context), iv);
            // String.getBytes uses the platform default charset, and new String in getDESData uses
            // it too, so the two sides agree as long as that default does.
            byte[] bytes = cipher.doFinal(des.getBytes());
            String encodeResult = Base64.encodeToString(bytes, Base64.DEFAULT);
            SharePreUtil.saveStringData(context,SP_FILE,SP_NAME,encodeResult);
            return true;
        } catch (Exception e) {
            // Any failure, such as an invalid key, returns false before anything is saved.
            return false;
        }
    }

    /**
     * 把之前缓存的课程列表取出来，
     * @param context
     */
    public static String getDESData(Context context){
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec("01100011".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(context), ivSpec);
            // Defaults to null when the entry was never written. checkString below then decides
            // whether there is anything to decrypt, which also covers the blank value left by
            // delData.
            String strings = SharePreUtil.getStringData(context, SP_FILE, SP_NAME, null);
            if(PicUtils.checkString(strings)){
                byte[] bytes = cipher.doFinal(Base64.decode(strings, Base64.DEFAULT));
                String s = new String(bytes);
                return s;
            }
        } catch (Exception e) {

        }
        // Null covers both missing data and any failure, such as bad Base64, a wrong key or a
        // padding error.
        return null;
    }

    /**
     * 删除课程列表
     * @param context
     */
    public static void delData(Context context){
        // Overwrites the entry with an empty string instead of removing it.
        SharePreUtil.saveStringData(context,SP_FILE,SP_NAME,"");
    }

    //Key 格式的转换
    private static Key getRawKey(Context context) throws Exception {
        String rawSoucre = context.getString(R.string.ai_des_lg);//原始的存储的key
        // DESKeySpec takes the first 8 bytes of the resource string as the key and throws when
        // there are fewer. The callers catch this and return false or null.
        DESKeySpec dks = new DESKeySpec(rawSoucre.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        return key;
    }


}
