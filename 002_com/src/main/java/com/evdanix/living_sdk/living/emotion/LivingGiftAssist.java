/*
 * Reads and writes the gift catalog living_gift.xml. parseXml hands that file name and the element
 * name Gift to LivingUtil.parseFromXml. OperateGiftRes writes a list as LivingGift/Catalog/Gift
 * elements into the file under LivingEmotionAssist.GIFTPATH. Items that are not Expression are
 * turned into entries whose keys come from slist by list position.
 */
package com.evdanix.living_sdk.living.emotion;

import android.content.Context;

import com.evdanix.living_sdk.living.util.LivingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class LivingGiftAssist {
    /**
     * Built from LivingUtil.context during class initialization, so that context must be set
     * before this class is first used.
     */
    public static String GIFTPATH = LivingUtil.context.getFilesDir() + File.separator + "duiaGiftRes";

    public static void OperateGiftRes(Context context, List list) {
        writeXml(context, list);
    }


    /**
     * These gift keys are assigned by list position to items that are not Expression. With eight
     * names, such an item at index 8 or beyond makes slist[i] throw, and the catch ends the write.
     */
    private static String[] slist = new String[]{"【礼物_鲜花】", "【礼物_凋谢】", "【礼物_咖啡】", "【礼物_小鱼】", "【礼物_美女】", "【礼物_帅哥】",
            "【礼物_红心】", "【礼物_赞】"};

    public static List parseXml(Context context) {
        return LivingUtil.parseFromXml(context, "living_gift.xml", "Gift");
    }

    /**
     * 写入礼物 xml
     */
    private static void writeXml(Context context, List<Expression> mlist) {
        FileOutputStream os = null;
        try {
            // Overwrites any existing catalog. The folder must already exist; otherwise the
            // exception is logged and nothing is written.
            os = new FileOutputStream(LivingEmotionAssist.GIFTPATH + File.separator + "living_gift.xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();
            serializer.setOutput(os, "utf-8");
            serializer.startDocument("utf-8", true);
            serializer.startTag(null, "LivingGift");
            serializer.startTag(null, "Catalog");
            serializer.attribute(null, "Title", "living_gift");
            Expression searchtest;
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i) instanceof Expression) {
                    searchtest = (Expression) mlist.get(i);
                } else {
                    // Ids count down from Integer.MAX_VALUE by index (index 0 gives 2147483647).
                    // The key is the slist name for that index, and the path is /expression/ plus
                    // the item's text.
                    searchtest = new Expression(Integer.MAX_VALUE - i, 1, slist[i], 2, "" + String.valueOf(mlist.get(i)),
                            "/" + LivingEmotionAssist.GIFT_DIR + String.valueOf(mlist.get(i)), ""
                            + (Integer.MAX_VALUE - i), slist[i]);
                }
                serializer.startTag(null, "Gift");
                serializer.attribute(null, "id", "" + searchtest.getId());
                serializer.attribute(null, "state", "" + searchtest.getState());
                // Gift keys get a 礼物_ prefix and 【】 brackets as needed. 【礼物_x】 is kept, 礼物_x
                // becomes 【礼物_x】, 【x】 becomes 礼物_【x】, and a bare x becomes 【礼物_x】.
                if (searchtest.getImgKey().contains("礼物")) {
                    if (searchtest.getImgKey().contains("【")) {
                        serializer.attribute(null, "imgKey", searchtest.getImgKey());
                    } else {
                        serializer.attribute(null, "imgKey", "【" + searchtest.getImgKey() + "】");
                    }
                } else {
                    if (searchtest.getImgKey().contains("【")) {
                        serializer.attribute(null, "imgKey", "礼物_" + searchtest.getImgKey());
                    } else {
                        serializer.attribute(null, "imgKey", "【" + "礼物_" + searchtest.getImgKey() + "】");
                    }
                }
                serializer.attribute(null, "type", "" + searchtest.getType());
                serializer.attribute(null, "fileName", searchtest.getFileName());
                serializer.attribute(null, "fileUrl", searchtest.getFileUrl());
                serializer.attribute(null, "orderNum", searchtest.getOrderNum());
                // When imgKeyName is null, imgKey is written in its place, bracketed with 【】
                // unless it already contains 【.
                if (searchtest.getImgKeyName() != null) {
                    if (searchtest.getImgKey().contains("【")) {
                        serializer.attribute(null, "imgKeyName", searchtest.getImgKeyName());
                    } else {
                        serializer.attribute(null, "imgKeyName", "【" + searchtest.getImgKeyName() + "】");
                    }
                } else {
                    if (searchtest.getImgKey().contains("【")) {
                        serializer.attribute(null, "imgKeyName", searchtest.getImgKey());
                    } else {
                        serializer.attribute(null, "imgKeyName", "【" + searchtest.getImgKey() + "】");
                    }
                }
                serializer.endTag(null, "Gift");
            }
            serializer.endTag(null, "Catalog");
            serializer.endTag(null, "LivingGift");
            serializer.endDocument();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
