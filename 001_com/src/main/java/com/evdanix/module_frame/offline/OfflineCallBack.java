/*
 * Declares calls the offline module makes into its host. Each open call receives the downloaded
 * item's bean, and the record lookup keys on class, course and student together.
 */
package com.evdanix.module_frame.offline;

import android.os.Bundle;

/**
 * 离线模块交给宿主去做的事：打开已缓存的内容、登录，及取观看记录。
 */
public interface OfflineCallBack {

    boolean isShowBook();

    /**
     * 学员某节课的观看记录，没有时为 null。
     */
    OfflineVideoRecord findVideoRecordById(int classId, long courseId, int studentId);

    void toRecord(ClassDownedBean bean);

    void toMockRecord(ClassDownedBean bean);

    void toAudioPlay(ClassDownedBean bean);

    void toLogin(Bundle bundle);
}
