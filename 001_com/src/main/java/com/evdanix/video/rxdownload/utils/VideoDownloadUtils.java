package com.evdanix.video.rxdownload.utils;

import android.content.Context;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.rxdownload.download.courseware.RxDownManager;

import java.util.List;

import unnamed.DownloadDeleteCallback;

/**
 * The older pages' entry to the video downloads: the queue as the download table holds it (DbDownUtil) and the
 * start, pause and delete actions, which RxDownManager carries out; {@link #listener} is told of deleted downloads.
 */
public class VideoDownloadUtils {

    private static VideoDownloadUtils instance;

    public DownloadDeleteCallback listener;

    public static synchronized VideoDownloadUtils getInstance() {
        if (instance == null) {
            instance = new VideoDownloadUtils();
        }
        return instance;
    }

    /** Downloads not finished, of every video type. */
    public static List<DownloadInfoBean> queryAllDowninginfo() {
        return DbDownUtil.getInstance().queryDowningAll();
    }

    /** Downloads not finished, of one video type. */
    public static List<DownloadInfoBean> queryAllDowninginfo(int videoType) {
        return DbDownUtil.getInstance().queryDowningAll(videoType);
    }

    /** Every download of one video type, finished or not. */
    public static List<DownloadInfoBean> queryAllDowninfo(int videoType) {
        return DbDownUtil.getInstance().queryDownAll(videoType);
    }

    /** Finished downloads of one video type. */
    public static List<DownloadInfoBean> queryAllDownedinfo(int videoType) {
        return DbDownUtil.getInstance().queryDownedAll(videoType);
    }

    /** The download now running, or null. */
    public static DownloadInfoBean queryDownloding() {
        return DbDownUtil.getInstance().queryDowning();
    }

    /** Reloads the unfinished downloads of a video type from the table and starts them. */
    public static void updateDowninginfos(int videoType) {
        RxDownManager.getInstance().updateDowningInfowithbefore(videoType);
    }

    /** Stores a new download and queues it. */
    public static void addDownTaskInfo(DownloadInfoBean info) {
        DbDownUtil.getInstance().save(info);
        RxDownManager.getInstance().setDownLoadInfo(info);
    }

    /** 2 when the video is stored already, 1 when it is new and has an address, -1 without an address. */
    public int isExist(DownloadInfoBean info) {
        return DbDownUtil.getInstance().queryExist(info);
    }

    /** Starts (again) a download that was paused or failed. */
    public void clickStart(DownloadInfoBean info) {
        RxDownManager.getInstance().onClickStart(info);
    }

    /** Starts a download again after a line switch or a failure. */
    public void clickAction(DownloadInfoBean info) {
        RxDownManager.getInstance().onClickStart(info);
    }

    public void clickPuase(DownloadInfoBean info) {
        RxDownManager.getInstance().pause(info);
    }

    public void clickStartAll(List<DownloadInfoBean> infos) {
        RxDownManager.getInstance().clickStartALL(infos);
    }

    public void clickPauseAll(List<DownloadInfoBean> infos) {
        RxDownManager.getInstance().clickPauseALL(infos);
    }

    /** Deletes the downloads, their files and rows. */
    public void clickDelete(List<DownloadInfoBean> infos) {
        RxDownManager.getInstance().onClickDelete(infos);
    }

    /** Restarts a download from its first byte. */
    public boolean isHaveDowding(DownloadInfoBean info) {
        return RxDownManager.getInstance().isHaveDowding(info);
    }

    public void setDelDownloadingVideoCallback(DownloadDeleteCallback callback) {
        listener = callback;
    }

    /** The download line of the online configuration "videoLine": 1 when empty or "1", else 2. */
    public int getVideoLine(Context context) {
        String line = OnlineConfigAgent.getInstance().getConfigParams(context, "videoLine");
        return line.isEmpty() || line.equals("1") ? 1 : 2;
    }
}
