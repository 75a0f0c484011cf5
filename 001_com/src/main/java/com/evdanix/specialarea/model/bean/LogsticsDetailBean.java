package com.evdanix.specialarea.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tracking of one shipment by its courier number: its status and entries.
 */
public class LogsticsDetailBean implements Serializable {
    private String status;
    private List<UserLogsticsBean.MailListBean.DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<UserLogsticsBean.MailListBean.DataBean> getData() {
        return data;
    }
}
