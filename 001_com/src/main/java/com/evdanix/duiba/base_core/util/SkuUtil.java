/*
 * Maps a numeric sku id to a fixed Chinese exam name through one switch, returning "" for any id
 * not listed.
 */
package com.evdanix.duiba.base_core.util;

/**
 * 类描述：sku name util
 */
public class SkuUtil {

    public static String getSkuNameBySkuId(int skuId){
        // With no default branch, an unknown id such as 2 leaves this empty string as the result,
        // so callers should check for "" rather than null.
        String name = "";
        switch (skuId){
            case 1:
                name = "会计从业资格考试";
                break;
            case 8:
                name = "会计初级职称考试";
                break;
            case 503:
                name = "基金从业资格考试";
                break;
            case 361:
                name = "证券从业资格考试";
                break;
            case 133:
                name = "会计中级职称考试";
                break;
            case 31:
                name = "注册会计师考试";
                break;
            case 200:
                name = "小学教师资格证考试";
                break;
            case 201:
                name = "中学教师资格证考试";
                break;
            case 118:
                name = "幼儿教师资格证考试";
                break;
            case 522:
                name = "幼儿教师招聘考试";
                break;
            case 523:
                name = "小学教师招聘考试";
                break;
            case 524:
                name = "中学教师招聘考试";
                break;

        }
        return name;
    }

}
