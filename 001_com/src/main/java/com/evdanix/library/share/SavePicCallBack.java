package com.evdanix.library.share;

/**
 * Description: 图片保存之后的回调对象
 */
public interface SavePicCallBack {
    /**
     * picUrl is the path built by ShareImgUtil.getPicUrl for the same file name.
     */
    void onSuccess(String picUrl);  //保存成功返回success 连同图片路径一块返回

    void onError();  //保存失败返回
}
