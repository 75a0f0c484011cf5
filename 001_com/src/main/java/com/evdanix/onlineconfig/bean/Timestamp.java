/*
 * Binds BaseModel's payload type to ResInfo, so the response's info object is read as ResInfo; an
 * absent timestamp reads 0.
 */
package com.evdanix.onlineconfig.bean;

import com.evdanix.tool_core.net.BaseModel;

/**
 * 服务器时间（resInfo.timestamp，毫秒）。
 */
public class Timestamp extends BaseModel<Timestamp.ResInfo> {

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
