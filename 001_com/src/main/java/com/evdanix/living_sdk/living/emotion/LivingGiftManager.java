/*
 * Keeps the gift catalogue: the static initializer fills it from LivingGiftAssist.parseXml,
 * keeping only type 2 entries with state 1. It holds them as a positional list, which GiftAdapter
 * reads, and a map from image key to entry. Gift images are decoded from files under
 * LivingGiftAssist.GIFTPATH when first asked for, then served from an LRU cache keyed by the full
 * path. load clears and refills both collections and can be called again.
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
public class LivingGiftManager {
  /**
   * Counts bitmaps, not bytes, since the cache does not override sizeOf.
   */
  private static final int CACHE_MAX_SIZE = 1024;// 缓存最大数量
  private static final List<GiftEntry> defaultEntries = new ArrayList<GiftEntry>();
  private static final Map<String, GiftEntry> text2entry = new HashMap<String, GiftEntry>();
  private static LruCache<String, Bitmap> drawableCache;

  static {
    load(LivingUtil.context);

    // Built after load, which touches only the list and map.
    drawableCache = new LruCache<String, Bitmap>(CACHE_MAX_SIZE) {
      @Override
      protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // An evicted or replaced bitmap is recycled unless the new value is the same object.
        if (oldValue != newValue)
          oldValue.recycle();
      }
    };
  }

  public static final int getDisplayCount() {
    return defaultEntries.size();
  }

  public static final List<GiftEntry> getDisplayList() {
    return defaultEntries;
  }

  public static final Drawable getDisplayDrawable(Context context, int pos) {
    final String desc =
        (pos >= 0 && pos < defaultEntries.size()) ? defaultEntries.get(pos).text : null;

    return (desc == null) ? null : getDrawable(context, desc);
  }

  public static final String getDisplayText(int pos) {
    final String desc =
        (pos >= 0 && pos < defaultEntries.size()) ? defaultEntries.get(pos).text : null;
    return desc;
  }

  /**
   * 返回一个礼物图片
   */
  public static final Drawable getDrawable(Context context, String text) {
    GiftEntry entry = text2entry.get(text);
    if (entry == null) {
      return null;
    }
    // The path key must be built the same way as iconPath in loadResBitmap to hit the cache.
    Bitmap cached = drawableCache.get(LivingGiftAssist.GIFTPATH + File.separator + entry.assetPath);
    return new BitmapDrawable(context.getResources(),
        cached == null ? loadResBitmap(context, entry.assetPath) : cached);
  }

  /**
   * 从礼物目录中加载图片
   */
  private static Bitmap loadResBitmap(Context context, String picName) {
    InputStream rIs = null;
    BitmapFactory.Options opts;
    String iconPath = LivingGiftAssist.GIFTPATH + File.separator + picName;
    try {
      final Resources res = context.getResources();
      opts = new BitmapFactory.Options();
      // Files are read as 240 dpi and scaled to the device, so an 80 pixel file becomes 160 pixels
      // at 480 dpi.
      opts.inDensity = DisplayMetrics.DENSITY_HIGH;
      opts.inScreenDensity = res.getDisplayMetrics().densityDpi;
      opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
      rIs = new FileInputStream(iconPath);
      Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(rIs, new Rect(), opts);
      if (bitmap != null) {
        // Failures print a stack trace and return null, so they are not cached and are retried on
        // the next request.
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

  /**
   * 装载礼物字码与图片的关联
   */
  private static class EntryLoader extends DefaultHandler {

    void load(Context context) {
      defaultEntries.clear();
      text2entry.clear();

      final List<Gift> gifts = LivingGiftAssist.parseXml(context);
      if (gifts == null || gifts.size() <= 0) {
        return;
      }
      for (Gift gift : gifts) {
        String desc = gift.getImgKey();
        String assetPath = gift.getFileUrl();
        GiftEntry entry = new GiftEntry(desc, assetPath);
        // A repeated image key adds a second list entry, but the map keeps only the last.
        if (gift.getType() == 2 && gift.getState() == 1) {
          defaultEntries.add(entry);
          text2entry.put(desc, entry);
        }
      }
    }
  }

  public static class GiftEntry {
    /**
     * Holds the gift's image key, used as the map key and shown as the display text.
     */
    public String text;
    String assetPath;

    GiftEntry(String desc, String path) {
      text = desc;
      assetPath = path;
    }
  }

  public static final void load(Context context) {
    new EntryLoader().load(context);
  }
}
