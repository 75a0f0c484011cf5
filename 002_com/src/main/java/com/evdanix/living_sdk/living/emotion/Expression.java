/*
 * Builds a Gift-shaped item in one call: the eight-argument constructor passes each value through
 * the matching Gift setter, and the empty constructor leaves every field at its default.
 */
package com.evdanix.living_sdk.living.emotion;

/**
 * 接口 getEmotionAndGiftInfo 返回的表情/礼物项（type 2 礼物、1 表情），字段同写入 xml 的 Gift。
 */
public class Expression extends Gift {

    public Expression() {
    }

    public Expression(int id, int state, String imgKey, int type, String fileName, String fileUrl, String orderNum,
                      String imgKeyName) {
        setId(id);
        setState(state);
        setImgKey(imgKey);
        setType(type);
        setFileName(fileName);
        setFileUrl(fileUrl);
        setOrderNum(orderNum);
        setImgKeyName(imgKeyName);
    }
}
