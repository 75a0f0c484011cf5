package com.evdanix.videotransfer.entity;

import java.util.List;
import com.evdanix.video.bean.DownloadInfoBean;

/**
 * EventBus event of the older video downloads: its type (0 a download finished, 2 downloads paused, 6 the network
 * changed them), the downloads still in the queue and the one that finished.
 */
public class ActionEventeinfo {

    private int eventtype;
    private List<DownloadInfoBean> infos;
    private DownloadInfoBean currentfinishInfo;

    public int getEventtype() {
        return eventtype;
    }

    public void setEventtype(int eventtype) {
        this.eventtype = eventtype;
    }

    public List<DownloadInfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<DownloadInfoBean> infos) {
        this.infos = infos;
    }

    public DownloadInfoBean getCurrentfinishInfo() {
        return currentfinishInfo;
    }

    public void setCurrentfinishInfo(DownloadInfoBean currentfinishInfo) {
        this.currentfinishInfo = currentfinishInfo;
    }
}
