/*
 * Keeps an in-memory catalogue of gift images and serves them as drawables. The static initializer
 * runs load, which asks LivingGiftAssist to parse the gift list and keeps only gifts with type 2
 * and state 1. Those gifts fill an ordered list for index lookups and a text-keyed map for
 * getDrawable. Bitmaps are decoded from files under LivingGiftAssist.GIFTPATH and kept in a shared
 * LruCache keyed by the full file path, so repeated lookups of one gift reuse one bitmap.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.helpers.DefaultHandler;

public class LivingGiftManager{

	private static final int CACHE_MAX_SIZE = 1024;
	private static final List<GiftEntry> defaultEntries = new ArrayList<>();
	private static final Map<String, GiftEntry> text2entry = new HashMap<>();
	private static LruCache<String, Bitmap> drawableCache;
	
	/**
	 * 礼物数量
	 */
	public static final int getDisplayCount(){
		return defaultEntries.size();
	}

	/**
	 * 所有默认礼物
	 */
	public static final List<GiftEntry> getDisplayList(){
		// Returns the live list itself, so a later load empties and refills what the caller holds.
		return defaultEntries; 
	}

	/**
	 * 获取指定索引的礼物图片
	 */
	public static final Drawable getDisplayDrawable(Context context, int index){
		// An index outside 0..size-1 yields null rather than an exception, as getDisplayText does.
		String text=(index<0||index>=defaultEntries.size())?null:defaultEntries.get(index).text;
		return text==null?null:getDrawable(context, text);
	}
	
	/**
	 * 获取指定索引的礼物文字形式
	 * @param index 从0开始
	 */
	public static final String getDisplayText(int index){
		String result = (index<0||index>=defaultEntries.size())?null:defaultEntries.get(index).text;
		return result;
	}

	/**
	 * 获取礼物图片
	 */
	public static final Drawable getDrawable(Context context, String text) {
		// When two gifts share a text, the map holds the last one loaded, while the list keeps
		// both.
		GiftEntry entry = text2entry.get(text);
		BitmapDrawable drawable = null;
		if(entry==null){
			return null;
		}
		final Bitmap gif=drawableCache.get(LivingGiftAssist.GIFTPATH + File.separator + entry.assetPath);
		if(gif == null){
			// On a cache miss loadResBitmap decodes and caches the file; a failed decode still
			// yields a BitmapDrawable, wrapping a null bitmap.
			Bitmap cacheGif = loadResBitmap(context,entry.assetPath);

			drawable = new BitmapDrawable(context.getResources(),cacheGif);

		}else{
			drawable = new BitmapDrawable(context.getResources(),gif);
		}

		return drawable;
	}

	private static Bitmap loadResBitmap(Context context, String assetPath) {

		Bitmap result = null;
		FileInputStream open = null;
		String fileName = LivingGiftAssist.GIFTPATH + File.separator + assetPath;
		try {
			Resources resources = context.getResources();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Files are treated as 240 dpi art and scaled to the screen density, e.g. 2x on a 480
			// dpi device and 2/3 on a 160 dpi one.
			opts.inDensity = 240;
			opts.inScreenDensity = resources.getDisplayMetrics().densityDpi;
			opts.inTargetDensity = resources.getDisplayMetrics().densityDpi;
			open = new FileInputStream(fileName);

			result = BitmapFactory.decodeStream(open, new Rect(), opts);

			if (result != null) {
				// The key matches the one getDrawable looks up, and only successful decodes are
				// stored.
				drawableCache.put(fileName, result);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if(open != null){
				try {
					open.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 加载礼物信息
	 */
	public static final void load(Context context) {
		EntryLoader loader = new EntryLoader();
		loader.load(context);
	}

	static{

		load(LivingUtil.context);
		// LruCache counts each bitmap as one unit here, so up to 1024 bitmaps stay cached; an
		// evicted or replaced bitmap is recycled unless it is the same object as its replacement.
		drawableCache=new LruCache<String, Bitmap>(CACHE_MAX_SIZE) {
			@Override
			protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
				if(oldValue!=newValue)
					oldValue.recycle();
			}
		};
	}
	
	private static class EntryLoader extends DefaultHandler {
		void load(Context context) {
			defaultEntries.clear();
			text2entry.clear();

			List<Gift> groups = LivingGiftAssist.parseXml(context);
			if (groups != null && groups.size() > 0) {
					for (Gift emotion : groups) {

						GiftEntry entry = new GiftEntry(emotion.getImgKey(), emotion.getFileUrl());
						int type = emotion.getType();
						int state = emotion.getState();
						if(type == 2 && state == 1) {
							defaultEntries.add(entry);
							text2entry.put(entry.text, entry);
						}
					}
			}

		}
	}

	public static class GiftEntry{

		GiftEntry(String text, String assetPath) {
			super();
			this.text = text;
			this.assetPath = assetPath;
		}

		/**
		 * 文本
		 */
		public String text;
		
		/**
		 * 资源路径
		 */
		String assetPath;
		
	}
	
}
