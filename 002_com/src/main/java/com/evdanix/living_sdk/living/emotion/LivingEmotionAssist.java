/*
 * Reads and writes the emotion catalog living_emotion.xml. parseXml hands that file name and the
 * element name Emotion to LivingUtil.parseFromXml. OperateGiftRes serializes a list into the same
 * file under the duiaGiftRes folder as LivingEmotion/Catalog/Emotion elements, first turning any
 * item that is not an Expression into one.
 */
package com.evdanix.living_sdk.living.emotion;

import android.content.Context;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.living.util.LivingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LivingEmotionAssist {
	public static final String GIFT_DIR = "expression/";
	/**
	 * Built from the application context during class initialization, so ApplicationsHelper must
	 * already have a context when this class is first used.
	 */
	public static String GIFTPATH = ApplicationsHelper.context().getFilesDir() + File.separator + "duiaGiftRes";

	public static List parseXml(Context context) {
		return LivingUtil.parseFromXml(context, "living_emotion.xml", "Emotion");
	}

	public static void OperateGiftRes(Context context, List list) {
		writeXml(context, list);
	}

	/**
	 * 写入表情xml
	 */
	private static void writeXml(Context context, List<Expression> mlist) {
		FileOutputStream os = null;
		try {
			// Overwrites any existing catalog. The duiaGiftRes folder must already exist;
			// otherwise the constructor throws, the catch below logs it, and nothing is written.
			os = new FileOutputStream(GIFTPATH + File.separator + "living_emotion.xml");
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlSerializer serializer = factory.newSerializer();
			serializer.setOutput(os, "utf-8");
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "LivingEmotion");
			System.getProperty("line.separator");
			serializer.startTag(null, "Catalog");
			serializer.attribute(null, "Title", "living_emotion");
			Expression searchtest;
			// An item that is not an Expression is used by its string form x. Ids count down from
			// Integer.MAX_VALUE by index (index 2 gives 2147483645), the key is 【x】, and the path
			// is /expression/x.
			for (int i = 0; i < mlist.size(); i++) {
				if (mlist.get(i) instanceof Expression) {
					searchtest = (Expression) mlist.get(i);
				} else {
					searchtest = new Expression(Integer.MAX_VALUE - i, 1, "【"
							+ String.valueOf(mlist.get(i)) + "】", 1, "" + String.valueOf(mlist.get(i)), "/"
							+ GIFT_DIR +String.valueOf(mlist.get(i)), ""
							+ (Integer.MAX_VALUE - i), "" + String.valueOf(mlist.get(i)));
				}
				serializer.startTag(null, "Emotion");
				serializer.attribute(null, "id", "" + searchtest.getId());
				serializer.attribute(null, "state", "" + searchtest.getState());
				// Keys end up wrapped in 【】 once: a key already containing 【 is written as is, and
				// any other key is bracketed, so smile becomes 【smile】.
				if (searchtest.getImgKey().contains("【")) {
					serializer.attribute(null, "imgKey", searchtest.getImgKey());
				} else {
					serializer.attribute(null, "imgKey", "【" + searchtest.getImgKey()
							+ "】");
				}
				serializer.attribute(null, "type", "" + searchtest.getType());
				serializer.attribute(null, "fileName", searchtest.getFileName());
				serializer.attribute(null, "fileUrl", searchtest.getFileUrl());
				serializer.attribute(null, "orderNum", searchtest.getOrderNum());
				// If an entry has no imgKeyName, its bracketed imgKey is written in its place, so
				// every Emotion element carries an imgKeyName.
				if (searchtest.getImgKeyName() != null) {
					if (searchtest.getImgKeyName().contains("【")) {
						serializer.attribute(null, "imgKeyName", searchtest.getImgKeyName());
					} else {
						serializer.attribute(null, "imgKeyName", "【" + searchtest.getImgKeyName() + "】");
					}
				} else {
					if (searchtest.getImgKey().contains("【")) {
						serializer.attribute(null, "imgKeyName", searchtest.getImgKey());
					} else {
						serializer.attribute(null, "imgKeyName", "【"
								+ searchtest.getImgKey() + "】");
					}
				}
				serializer.endTag(null, "Emotion");
			}
			serializer.endTag(null, "Catalog");
			serializer.endTag(null, "LivingEmotion");
			serializer.endDocument();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
