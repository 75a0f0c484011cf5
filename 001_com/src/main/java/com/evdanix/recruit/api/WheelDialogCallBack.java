package com.evdanix.recruit.api;

import androidx.annotation.Nullable;

/**
 * Returns a value picked in a wheel dialog. data may be null, and type tells which dialog or field
 * it came from.
 */
public interface WheelDialogCallBack {
    /**
     * 获取Dialog里的数据
     * @param data 数据
     * @param type 回调类型
     */
    void getDialogDate(@Nullable String data, int type);
}
