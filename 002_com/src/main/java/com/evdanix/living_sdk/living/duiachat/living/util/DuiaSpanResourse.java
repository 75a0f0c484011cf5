/*
 * Builds and caches the emoticon and gift images that chat text is matched against, each as a map
 * from a text token to a Drawable. init fills three per-source emoticon maps and then a combined
 * map from the application context, and the public getters hand those cached maps back. The gift
 * map is built lazily on its first request instead. When the managers supply no display entries,
 * images come from a zip bundled in assets, which is unpacked to a directory and matched against
 * known tokens. destroy drops every cache, so a later init is needed to load them again.
 */
package com.evdanix.living_sdk.living.duiachat.living.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evdanix.living_sdk.R;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;
import com.evdanix.living_sdk.living.emotion.LivingEmotionManager;
import com.evdanix.living_sdk.living.emotion.LivingGiftManager;
import com.evdanix.video.utils.DensityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DuiaSpanResourse {

    /**
     * Each map is a LinkedHashMap, so iteration follows the order in which the tokens were put.
     */
    private static Map<String, Drawable> duiaEMap;
    private static Map<String, Drawable> duiaGenseeEMap;
    private static Map<String, Drawable> duiaCCEMap;
    private static Map<String, Drawable> allEMap;
    private static Map<String, Drawable> giftMap;

    /**
     * The emoticon size in dp; initAllEmoji converts it to pixels for each drawable's bounds.
     */
    public static final int EMOTION_W = 18;
    public static final int EMOTION_H = 18;

    /**
     * The order matters: the three per-source maps are assigned first, so that initAllEmoji's
     * calls to the same builders find them filled and return those same map objects instead of
     * building new ones.
     */
    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        duiaEMap = initDuiaEmoji(applicationContext);
        duiaGenseeEMap = initDuiaGenseeEmoji(applicationContext);
        duiaCCEMap = initDuiaCCEmoji(applicationContext);
        allEMap = initAllEmoji(applicationContext);
    }

    /**
     * After this, the getters return new empty maps rather than reloading, until init runs again.
     */
    public static void destroy() {
        duiaEMap = null;
        duiaGenseeEMap = null;
        duiaCCEMap = null;
        allEMap = null;
        giftMap = null;
    }

    /**
     * Returns the live cached map, not a copy. If init has not run, an empty map is stored and
     * logged, and later init calls still rebuild it because the builder treats an empty map as
     * missing.
     */
    public static Map<String, Drawable> getDuiaEMap() {
        if (duiaEMap == null) {
            duiaEMap = new LinkedHashMap<>();
            Logger.e("DuiaException,需要先init() DuiaSpanResourse Duia");
        }
        return duiaEMap;
    }

    public static Map<String, Drawable> getDuiaGenseeEMap() {
        if (duiaGenseeEMap == null) {
            duiaGenseeEMap = new LinkedHashMap<>();
            Logger.e("DuiaException,需要先init() DuiaSpanResourse gensee");
        }
        return duiaGenseeEMap;
    }

    public static Map<String, Drawable> getDuiaCCEMap() {
        if (duiaCCEMap == null) {
            duiaCCEMap = new LinkedHashMap<>();
            Logger.e("DuiaException,需要先init() DuiaSpanResourse cc");
        }
        return duiaCCEMap;
    }

    public static Map<String, Drawable> getAllEMap() {
        if (allEMap == null) {
            allEMap = new LinkedHashMap<>();
            Logger.e("DuiaException,需要先init() DuiaSpanResourse All");
        }
        return allEMap;
    }

    /**
     * Reads the display list straight from LivingGiftManager on each call, with no caching here.
     */
    public static List<LivingGiftManager.GiftEntry> getGiftList() {
        return LivingGiftManager.getDisplayList();
    }

    /**
     * The cached map is rebuilt whenever it is null or empty, so a fallback that found nothing is
     * retried on the next call.
     */
    public static Map<String, Drawable> getGiftMap(Context c) {
        if (giftMap == null || giftMap.isEmpty()) {
            giftMap = new LinkedHashMap<>();
            List<LivingGiftManager.GiftEntry> data = LivingGiftManager.getDisplayList();
            if (data != null && !data.isEmpty()) {
                // Keys are each entry's text, and the drawable is looked up by that same text; if
                // two entries share a text, the later one wins.
                for (LivingGiftManager.GiftEntry e : data) {
                    String text = e.text;
                    Drawable drawable = LivingGiftManager.getDrawable(c, text);
                    giftMap.put(text, drawable);
                }
            } else {//从本地获取
                // Falls back to images unpacked from the bundled zip when the manager has no
                // display entries.
                giftMap.putAll(getLocalSourseGift(c));
            }
        }
        return giftMap;
    }

    /**
     * Returns the existing duiaEMap unchanged when it already has entries, which is what lets
     * initAllEmoji reuse it after init.
     */
    private static Map<String, Drawable> initDuiaEmoji(Context context) {
        Map<String, Drawable> duiaEmotionMap;

        if (duiaEMap == null || duiaEMap.isEmpty()) {
            duiaEmotionMap = new LinkedHashMap<>();

            //常规表情
            context.getResources().getStringArray(R.array.emotion_array);
            // The display list is read only after parseXml has run on this context.
            LivingEmotionAssist.parseXml(context);
            List<LivingEmotionManager.EmotionEntry> data = LivingEmotionManager.getDisplayList();
            if (data != null && data.size() > 0) {
                for (LivingEmotionManager.EmotionEntry e : data) {
                    // The drawable is fetched by the entry's description text but stored under its
                    // image key name, so lookups in this map use the key name.
                    Drawable drawable = LivingEmotionManager.getDrawable(context, e.getDescText());
                    duiaEmotionMap.put(e.getImgKeyName(), drawable);
                }
            } else {
                // Local images are keyed by the new_emotion_array1 strings rather than by image
                // key names.
                duiaEmotionMap.putAll(getLocalSourseEmoji(context));
            }
        } else {
            duiaEmotionMap = duiaEMap;
        }

        return duiaEmotionMap;
    }

    /**
     * Keys are localized strings from resources, so the tokens this map matches follow the
     * device's string resources.
     */
    private static Map<String, Drawable> initDuiaGenseeEmoji(Context context) {
        Map<String, Drawable> duiaGenseeEmotionMap;

        if (duiaGenseeEMap == null || duiaGenseeEMap.isEmpty()) {
            duiaGenseeEmotionMap = new LinkedHashMap<>();
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_nh_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_nh_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_zj_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_zj_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_gx_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_gx_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_sx_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_sx_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_fn_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_fn_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_wl_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_wl_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_lh_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_lh_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_yw_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_yw_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_bs_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_bs_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_fd_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_fd_ui));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_xh_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_xh));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_dx_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_dx));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_lw_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_lw));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_tkl_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_tkl));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_tml_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_tml));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_zt_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_zt));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_gz_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_gz));
            duiaGenseeEmotionMap.put(context.getString(R.string.brow_zdsk_cn), ChatUtil.getDrawableByResource(context, R.drawable.brow_zdsk));
        } else {
            duiaGenseeEmotionMap = duiaGenseeEMap;
        }

        return duiaGenseeEmotionMap;
    }

    private static Map<String, Drawable> initDuiaCCEmoji(Context context) {
        Map<String, Drawable> duiaCCEmotionMap;

        // Twenty fixed tokens, from [em2_01] to [em2_20], each mapped to the drawable resource
        // with the same number.
        if (duiaCCEMap == null || duiaCCEMap.isEmpty()) {
            duiaCCEmotionMap = new LinkedHashMap<>();
            duiaCCEmotionMap.put("[em2_01]", ChatUtil.getDrawableByResource(context, R.drawable.em2_01));
            duiaCCEmotionMap.put("[em2_02]", ChatUtil.getDrawableByResource(context, R.drawable.em2_02));
            duiaCCEmotionMap.put("[em2_03]", ChatUtil.getDrawableByResource(context, R.drawable.em2_03));
            duiaCCEmotionMap.put("[em2_04]", ChatUtil.getDrawableByResource(context, R.drawable.em2_04));
            duiaCCEmotionMap.put("[em2_05]", ChatUtil.getDrawableByResource(context, R.drawable.em2_05));
            duiaCCEmotionMap.put("[em2_06]", ChatUtil.getDrawableByResource(context, R.drawable.em2_06));
            duiaCCEmotionMap.put("[em2_07]", ChatUtil.getDrawableByResource(context, R.drawable.em2_07));
            duiaCCEmotionMap.put("[em2_08]", ChatUtil.getDrawableByResource(context, R.drawable.em2_08));
            duiaCCEmotionMap.put("[em2_09]", ChatUtil.getDrawableByResource(context, R.drawable.em2_09));
            duiaCCEmotionMap.put("[em2_10]", ChatUtil.getDrawableByResource(context, R.drawable.em2_10));
            duiaCCEmotionMap.put("[em2_11]", ChatUtil.getDrawableByResource(context, R.drawable.em2_11));
            duiaCCEmotionMap.put("[em2_12]", ChatUtil.getDrawableByResource(context, R.drawable.em2_12));
            duiaCCEmotionMap.put("[em2_13]", ChatUtil.getDrawableByResource(context, R.drawable.em2_13));
            duiaCCEmotionMap.put("[em2_14]", ChatUtil.getDrawableByResource(context, R.drawable.em2_14));
            duiaCCEmotionMap.put("[em2_15]", ChatUtil.getDrawableByResource(context, R.drawable.em2_15));
            duiaCCEmotionMap.put("[em2_16]", ChatUtil.getDrawableByResource(context, R.drawable.em2_16));
            duiaCCEmotionMap.put("[em2_17]", ChatUtil.getDrawableByResource(context, R.drawable.em2_17));
            duiaCCEmotionMap.put("[em2_18]", ChatUtil.getDrawableByResource(context, R.drawable.em2_18));
            duiaCCEmotionMap.put("[em2_19]", ChatUtil.getDrawableByResource(context, R.drawable.em2_19));
            duiaCCEmotionMap.put("[em2_20]", ChatUtil.getDrawableByResource(context, R.drawable.em2_20));
        } else {
            duiaCCEmotionMap = duiaCCEMap;
        }
        return duiaCCEmotionMap;
    }

    /**
     * A fresh map is made here, but the values are the same Drawable objects held by the
     * per-source maps when those are already cached. Setting bounds below therefore also sizes the
     * drawables in those maps.
     */
    private static Map<String, Drawable> initAllEmoji(Context context) {
        Map<String, Drawable> allEmotionMap = new LinkedHashMap<>();
        allEmotionMap.putAll(initDuiaGenseeEmoji(context));
        allEmotionMap.putAll(initDuiaCCEmoji(context));
        // This source is merged last, so on a shared token its drawable replaces the one from the
        // CC or Gensee maps.
        allEmotionMap.putAll(initDuiaEmoji(context));
        // Null drawables are skipped, and each of the others gets an EMOTION_W by EMOTION_H dp
        // box, converted to pixels with DensityUtil.dip2px for this context.
        for (Drawable d : allEmotionMap.values()) {
            if (d != null) {
                d.setBounds(0, 0, DensityUtil.dip2px(context, EMOTION_W), DensityUtil.dip2px(context, EMOTION_H));
            }
        }
        return allEmotionMap;
    }

    /**
     * Unpacks the asset zip into GIFTPATH, then pairs each unpacked file name with each token from
     * new_emotion_array1 whose inner text appears in that name.
     */
    private static Map<String, Drawable> getLocalSourseEmoji(Context context) {
        Map<String, Drawable> map = new LinkedHashMap<>();
        String outpath = LivingEmotionAssist.GIFTPATH;
        ArrayList list = ectract_zip(context, outpath, "expression/imagezip.zip");
        String[] emotion_array = context.getResources().getStringArray(R.array.new_emotion_array1);

        for (Object s : list) {
            String tep = (String) s;
            // Gift files are left to getLocalSourseGift, so the two fallbacks share one zip
            // without overlapping.
            if (!tep.contains("礼物_")) {
                for (String key : emotion_array) {
                    // The length check keeps the inner text non-empty. A two-character token would
                    // strip to an empty string, and every file name contains an empty string.
                    if (key.length() > 2) {
                        // Drops the first and last characters, the bracket marks: for example
                        // 【礼物_鲜花】 becomes 礼物_鲜花.
                        String o = key.substring(1, key.length() - 1);
                        // Matching is by substring, so one file can fill several tokens. When
                        // several files match the same token, the file decoded last replaces the
                        // earlier ones.
                        if (tep.contains(o)) {
                            File file = new File(outpath + File.separator + tep);
                            if (file.exists()) {
                                FileInputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(file);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Treats each file as a 240 dpi image scaled to the screen's
                                    // density: on a 480 dpi screen a 48 px wide image decodes 96
                                    // px wide.
                                    options.inDensity = 240;
                                    options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
                                    options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                                    Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, options);
                                    Drawable drawable = new BitmapDrawable(context.getResources(), bmp);
                                    map.put(key, drawable);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Works like getLocalSourseEmoji, but it keeps only files whose names contain 礼物_ and matches
     * them against the fixed eight gift tokens.
     */
    private static Map<String, Drawable> getLocalSourseGift(Context context) {
        Map<String, Drawable> map = new LinkedHashMap<>();
        String outpath = LivingEmotionAssist.GIFTPATH;
        ArrayList list = ectract_zip(context, outpath, "expression/imagezip.zip");
        String[] emotion_array = {"【礼物_鲜花】", "【礼物_凋谢】", "【礼物_咖啡】",
                "【礼物_小鱼】", "【礼物_美女】", "【礼物_帅哥】", "【礼物_红心】", "【礼物_赞】"};

        for (Object s : list) {
            String tep = (String) s;
            // For example, a file named with 礼物_咖啡 matches the token 【礼物_咖啡】 once the brackets are
            // stripped, and is stored under the full bracketed token.
            if (tep.contains("礼物_")) {
                for (String key : emotion_array) {
                    if (key.length() > 2) {
                        String o = key.substring(1, key.length() - 1);
                        if (tep.contains(o)) {
                            File file = new File(outpath + File.separator + tep);
                            if (file.exists()) {
                                FileInputStream inputStream = null;
                                try {
                                    inputStream = new FileInputStream(file);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inDensity = 240;
                                    options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
                                    options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                                    Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, options);
                                    Drawable drawable = new BitmapDrawable(context.getResources(), bmp);
                                    map.put(key, drawable);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Unpacks the asset at infilePath into the directory filePath. It returns the bare names of
     * the files written, in zip order, and no directories. An IOException is printed, and the
     * names collected before it are still returned.
     */
    public static ArrayList ectract_zip(Context context, String filePath, String infilePath) {
        ArrayList list = new ArrayList();
        ZipInputStream zinstream = null;
        try {
            Resources resources = context.getResources();
            AssetManager assetManager = resources.getAssets();
            InputStream inputStream = assetManager.open(infilePath);
            zinstream = new ZipInputStream(inputStream);
            ZipEntry zentry = null;
            byte[] buffer = new byte[256];
            int count;
            // Creates the target directory with any missing parents before the first entry is
            // written.
            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            while ((zentry = zinstream.getNextEntry()) != null) {
                // Entry names are joined to filePath, so entries under folders in the zip keep
                // their folders on disk.
                String entryName = filePath + File.separator + zentry.getName();
                FileOutputStream outstream;
                File file = new File(entryName);
                // Directory entries only get their folder created and are not added to the
                // returned list.
                if (zentry.isDirectory()) {
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    zinstream.closeEntry();
                } else {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Opening the stream truncates any file left by an earlier extraction, so each
                    // call rewrites the files completely.
                    outstream = new FileOutputStream(file);
                    // Only the last part of the name is recorded, so callers rebuild a path as
                    // filePath plus this name.
                    list.add(file.getName());
                    // Copies the entry in 256-byte chunks; read returns -1 at the end of the
                    // current entry, not at the end of the zip.
                    while ((count = zinstream.read(buffer)) != -1) {
                        outstream.write(buffer, 0, count);
                    }
                    zinstream.closeEntry();
                    outstream.close();
                }
            }
            zinstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zinstream != null) {
                try {
                    zinstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
