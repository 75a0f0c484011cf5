/*
 * Holds the in-memory emotion table and decodes emotion bitmaps from the duiaGiftRes folder.
 * During class initialization, EntryLoader fills a display list and a map keyed by descText from
 * the parsed emotion catalog. Callers look up entries by position or by key. getDrawable then
 * takes the bitmap from an LRU cache keyed by full file path, or decodes it through loadResBitmap,
 * which adds it to the cache. Calling load again clears and rebuilds both tables.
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

import com.evdanix.living_sdk.living.util.LivingUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

public class LivingEmotionManager {
	/**
	 * Counted in entries, not bytes, because sizeOf is not overridden, so the cache holds up to
	 * 1024 bitmaps.
	 */
	private static final int CACHE_MAX_SIZE = 1024;

	private static final List<EmotionEntry> defaultEntries = new ArrayList<EmotionEntry>();
	private static final Map<String, EmotionEntry> text2entry = new HashMap<String, EmotionEntry>();
	private static LruCache<String, Bitmap> drawableCache;

	static {

		// Runs during class initialization, so LivingUtil.context must already be set when this
		// class is first touched.
		load(LivingUtil.context);

		drawableCache = new LruCache<String, Bitmap>(CACHE_MAX_SIZE) {
			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				// Recycles a bitmap when it is evicted or replaced by a different one. Any
				// drawable still holding the old bitmap must not draw it afterwards.
				if (oldValue != newValue) {
					oldValue.recycle();
				}
			}
		};
	}

	public static final int getDisplayCount() {
		return defaultEntries.size();
	}

	public static final List<EmotionEntry> getDisplayList() {
		// Returns the live list rather than a copy; a later load clears and refills it in place.
		return defaultEntries;
	}

	public static final Drawable getDisplayDrawable(Context context, int pos) {
		// A position outside the list gives null instead of throwing.
		String descText = pos < 0 || pos >= defaultEntries.size() ? null
				: defaultEntries.get(pos).descText;
		if (descText == null) {
			return null;
		}
		return getDrawable(context, descText);
	}

	public static final String getDisplayText(int pos) {
		return pos < 0 || pos >= defaultEntries.size() ? null : defaultEntries
				.get(pos).text;
	}

	public static final Drawable getDrawable(Context context, String descText) {
		EmotionEntry entry = text2entry.get(descText);
		if (entry == null) {
			return null;
		}
		// The key is the full path, matching the key loadResBitmap stores under, so a bitmap
		// decoded once is reused until evicted.
		Bitmap bitmap = drawableCache
				.get(LivingEmotionAssist.GIFTPATH + File.separator
						+ entry.assetPath);
		if (bitmap == null) {
			bitmap = loadResBitmap(context, entry.assetPath);
		}
		// If decoding failed, bitmap is null and a BitmapDrawable without a bitmap is returned
		// rather than null.
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Bitmap loadResBitmap(Context context, String name) {
		InputStream is = null;
		String path = LivingEmotionAssist.GIFTPATH + File.separator + name;
		try {
			Resources resources = context.getResources();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Source images are treated as 240 dpi and scaled to the screen density; on a 480 dpi
			// screen a 40-pixel image decodes to 80 pixels.
			options.inDensity = 240;
			options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
			options.inTargetDensity = resources.getDisplayMetrics().densityDpi;

			is = new FileInputStream(path);
			// Any failure, such as a missing file, is logged and returns null; only bitmaps that
			// decode successfully are cached.
			Bitmap bitmap = BitmapFactory.decodeStream(is, new Rect(), options);
			if (bitmap != null) {
				drawableCache.put(path, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

		}
	}

	public static InputStream loadRes(Context context, String name) {
		InputStream inputStream = null;
		try {
			// A leading slash, as in fileUrl values, is dropped, so /expression/a.png opens
			// GIFTPATH/expression/a.png. The caller must close the returned stream; null means the
			// file is absent or could not be opened.
			if (name.startsWith("/")) {
				name = name.substring(1, name.length());
			}
			File mFile = new File(LivingEmotionAssist.GIFTPATH + File.separator
					+ name);
			if (!mFile.exists())
				return null;

			inputStream = new FileInputStream(mFile);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return inputStream;
	}

	public static final void load(Context context) {
		new EntryLoader().load(context);
	}

	/**
	 * Filled by EntryLoader: descText holds the imgKey and is the lookup key for getDrawable,
	 * assetPath holds the fileUrl below GIFTPATH, and text holds the fileName returned by
	 * getDisplayText.
	 */
	public static class EmotionEntry {
		String descText;
		String assetPath;
		String text;
		String imgKeyName;

		EmotionEntry(String descText, String assetPath, String text,
				String imgKeyName) {
			this.descText = descText;
			this.assetPath = assetPath;
			this.text = text;
			this.imgKeyName = imgKeyName;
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

		public String getImgKeyName() {
			return imgKeyName;
		}

	}

	private static class EntryLoader extends DefaultHandler {

		void load(Context context) {
			// Both tables are cleared first, so a reload replaces entries instead of adding
			// duplicates.
			defaultEntries.clear();
			text2entry.clear();
			List list = LivingEmotionAssist.parseXml(context);
			if (list != null && list.size() > 0) {
				for (Object object : list) {
					// Every parsed item is cast to Gift, so parseFromXml must return Gift objects
					// for the Emotion catalog too.
					Gift gift = (Gift) object;
					EmotionEntry entry = new EmotionEntry(gift.getImgKey(),
							gift.getFileUrl(), gift.getFileName(),
							gift.getImgKeyName());

					// Only entries with type 1 and state 1 are kept. A later entry with the same
					// imgKey replaces the earlier one in text2entry, but both stay in the display
					// list.
					if (gift.getType() == 1 && gift.getState() == 1) {
						defaultEntries.add(entry);
						text2entry.put(entry.descText, entry);
					}
				}
			}

		}
	}
}
