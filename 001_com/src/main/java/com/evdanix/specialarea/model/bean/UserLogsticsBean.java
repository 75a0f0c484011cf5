package com.evdanix.specialarea.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's shipments (the special area's study materials): each mail has its id, courier
 * number, status text and its tracking entries, newest first.
 */
public class UserLogsticsBean implements Serializable {
    private List<MailListBean> mailList;

    public List<MailListBean> getMailList() {
        return mailList;
    }

    public static class MailListBean implements Serializable {
        private long id;
        private String courierNum;
        private String status;
        private List<DataBean> data;

        public long getId() {
            return id;
        }

        public String getCourierNum() {
            return courierNum;
        }

        public String getStatus() {
            return status;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tracking entry: when and what happened.
         */
        public static class DataBean implements Serializable {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
