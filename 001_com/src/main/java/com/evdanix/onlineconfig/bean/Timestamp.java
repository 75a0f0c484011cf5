package com.evdanix.onlineconfig.bean;

import com.evdanix.onlineconfig.retrofit.BaseModle;

/**
 * 服务器时间（resInfo.timestamp，毫秒）。
 */
public class Timestamp extends BaseModle<Timestamp.ResInfo> {

    public static class ResInfo {

        private long timestamp;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
