/*
 * Contract for a timed-reminder host: send a notification from a Job's params, supply the next
 * TimeMangerEntity as an ObservableOnSubscribe source, and respond to dialog clicks and custom
 * time tips.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evernote.android.job.Job;

import io.reactivex.ObservableOnSubscribe;

public interface TimerCallBack {

    /**
     * 发送通知
     * @param params
     */
    void sendNotification(Job.Params params);

    /**
     * 拿到下一个任务
     */
    ObservableOnSubscribe<TimeMangerEntity> getNextJob();

    /**
     * 弹窗
     *
     * @param entity
     */
    void onDialogClick(TimeMangerEntity entity);

    /**
     * 自定义提醒
     * @param timeMangerEntity
     */
    void onCustomTimeTip(TimeMangerEntity timeMangerEntity);

}
