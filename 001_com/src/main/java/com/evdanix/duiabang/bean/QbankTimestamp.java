package com.evdanix.duiabang.bean;

import com.evdanix.duiba.base_core.http.BaseModle;

/**
 * The server time (duiaApp/getTimestamp): state as every answer, resInfo.timestamp in milliseconds.
 */
public class QbankTimestamp extends BaseModle<QbankTimestamp.ResInfo> {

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
