/*
 * Loads the emoticon list once, in the static initializer, from the entries
 * LivingEmotionAssist.parseXml returns. Only type 1 entries with state 1 are kept, in display
 * order and indexed by image key. Callers read entries by position, and images are decoded on
 * demand from files under LivingEmotionAssist.GIFTPATH. Decoded bitmaps go into an LRU cache keyed
 * by the full file path, so getDrawable and loadResBitmap share hits. Calling load again rebuilds
 * the list, clearing both collections first.
 */
package com.evdanix.living_sdk.living.emotion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import com.evdanix.living_sdk.living.util.LivingUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

@NBSInstrumented
public class LivingEmotionManager {
  /**
   * LruCache here keeps the default size of one per entry, so this bounds the number of cached
   * bitmaps, not their bytes.
   */
  private static final int CACHE_MAX_SIZE = 1024;// 缓存最大数量
  private static final List<EmotionEntry> defaultEntries = new ArrayList<EmotionEntry>();
  private static final Map<String, EmotionEntry> text2entry = new HashMap<String, EmotionEntry>();
  private static LruCache<String, Bitmap> drawableCache;

  static {
    // Runs with LivingUtil's context when the class is first used; it fills only the list and map,
    // not the cache, so running before the cache is created is fine.
    load(LivingUtil.context);

    drawableCache = new LruCache<String, Bitmap>(CACHE_MAX_SIZE) {
      @Override
      protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // A bitmap leaving the cache is recycled unless the same bitmap was put back under its
        // key.
        if (oldValue != newValue)
          oldValue.recycle();
      }
    };
  }

  public static final int getDisplayCount() {
    return defaultEntries.size();
  }

  public static final List<EmotionEntry> getDisplayList() {
    return defaultEntries;
  }

  public static final Drawable getDisplayDrawable(Context context, int pos) {
    // The lookup uses descText, the image key, because that is the key text2entry holds; positions
    // outside the list give null.
    final String desc =
        (pos >= 0 && pos < defaultEntries.size()) ? defaultEntries.get(pos).descText : null;

    return (desc == null) ? null : getDrawable(context, desc);
  }

  public static final String getDisplayText(int pos) {
    // Returns the entry's file name (text), not the image key that getDisplayDrawable uses.
    final String desc =
        (pos >= 0 && pos < defaultEntries.size()) ? defaultEntries.get(pos).text : null;
    return desc;
  }

  /**
   * 返回一个表情图片
   */
  public static final Drawable getDrawable(Context context, String text) {
    EmotionEntry entry = text2entry.get(text);
    if (entry == null) {
      return null;
    }
    // This key must match iconPath in loadResBitmap, or bitmaps cached there would never be found
    // here.
    Bitmap cached = drawableCache.get(LivingEmotionAssist.GIFTPATH + File.separator + entry.assetPath);
    return new BitmapDrawable(context.getResources(),
        cached == null ? loadResBitmap(context, entry.assetPath) : cached);
  }

  public static Bitmap loadResBitmap(Context context, String picName) {
    InputStream rIs = null;
    BitmapFactory.Options opts;
    String iconPath = LivingEmotionAssist.GIFTPATH + File.separator + picName;
    try {
      final Resources res = context.getResources();
      opts = new BitmapFactory.Options();
      // Files are treated as 240 dpi and scaled to the screen density, so a 60 pixel wide file
      // decodes 120 pixels wide on a 480 dpi screen.
      opts.inDensity = DisplayMetrics.DENSITY_HIGH;
      opts.inScreenDensity = res.getDisplayMetrics().densityDpi;
      opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
      rIs = new FileInputStream(iconPath);
      Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(rIs, new Rect(), opts);
      if (bitmap != null) {
        // Only successful decodes are cached; a missing or unreadable file prints a stack trace,
        // returns null and is read again on the next call.
        drawableCache.put(iconPath, bitmap);
      }
      return bitmap;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (rIs != null) {
        try {
          rIs.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  public static InputStream loadRes(Context context, String picName) {
    FileInputStream rs = null;
    try {
      String path;
      // A leading slash is dropped so the name joins GIFTPATH with a single separator.
      if (picName.startsWith("/")) {
        path = picName.substring(1, picName.length());
      } else {
        path = picName;
      }
      File file = new File(LivingEmotionAssist.GIFTPATH + File.separator + path);
      // A missing file gives null; a returned stream is open, and the caller must close it.
      if (file.exists()) {
        return new FileInputStream(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }


  /**
   * 装载表情字码与图片的关联
   */
  private static class EntryLoader extends DefaultHandler {

    void load(Context context) {
      defaultEntries.clear();
      text2entry.clear();

      final List<Gift> gifts = LivingEmotionAssist.parseXml(context);
      if (gifts == null || gifts.size() <= 0) {
        return;
      }
      for (Gift gift : gifts) {
        String desc = gift.getImgKey();
        String text = gift.getFileName();
        String assetPath = gift.getFileUrl();
        EmotionEntry entry = new EmotionEntry(desc, assetPath, text);
        // Entries of other types or states are skipped; a repeated image key keeps both entries in
        // the list, but the map holds only the last one.
        if (gift.getType() == 1 && gift.getState() == 1) {
          defaultEntries.add(entry);
          text2entry.put(desc, entry);
        }
      }
    }
  }

  public static class EmotionEntry {
    String descText, assetPath;
    String text;

    /**
     * desc is the image key, path the file location under GIFTPATH, and desc2 the file name.
     */
    EmotionEntry(String desc, String path, String desc2) {
      descText = desc;
      assetPath = path;
      text = desc2;
    }

    public String getDescText() {
      return descText;
    }

    public String getAssetPath() {
      return assetPath;
    }

    public String getText() {
      return text;
    }

  }

  public static final void load(Context context) {
    new EntryLoader().load(context);
  }
}
