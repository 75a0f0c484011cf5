/*
 * Holds the identifiers of a push task and turns them into a parameter string. Values are set on
 * the nested Builder, and build copies them while replacing null or empty ones with an empty
 * string; toParamString then writes them under four fixed keys in a set order.
 */
package unnamed;

import android.text.TextUtils;

public class PushTaskParams {
    private String taskId;
    private String seqId;
    private String pushTimestamp;
    private String deviceId;

    /**
     * Leaves every field null, unlike the Builder route, so getters may return null for objects
     * made here.
     */
    public PushTaskParams() {
    }


    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so either becomes an empty
     * string here.
     */
    public PushTaskParams(Builder builder) {
        this.taskId = !TextUtils.isEmpty(builder.taskId) ? builder.taskId : "";
        this.seqId = !TextUtils.isEmpty(builder.seqId) ? builder.seqId : "";
        this.pushTimestamp = !TextUtils.isEmpty(builder.pushTimestamp) ? builder.pushTimestamp : "";
        this.deviceId = !TextUtils.isEmpty(builder.deviceId) ? builder.deviceId : "";
    }

    public static Builder builder() {
        return new Builder();
    }

    public String toParamString() {
        ParamsBuilder paramsBuildert = new ParamsBuilder();
        paramsBuildert.put("task_id", this.taskId);
        paramsBuildert.put("seq_id", this.seqId);
        paramsBuildert.put("push_timestamp", this.pushTimestamp);
        paramsBuildert.put("device_id", this.deviceId);
        // The final text format comes from ParamsBuilder.toString.
        return paramsBuildert.toString();
    }
    public String getTaskId() {
        return this.taskId;
    }



    public String getSeqId() {
        return this.seqId;
    }

    public String getPushTimestamp() {
        return this.pushTimestamp;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Setters return the builder so calls chain; fields left unset stay null until build
     * normalizes them.
     */
    public static class Builder {
        private String taskId;
        private String seqId;
        private String pushTimestamp;
        private String deviceId;

        public Builder setTaskId(String str) {
            this.taskId = str;
            return this;
        }

        public PushTaskParams build() {
            return new PushTaskParams(this);
        }

        public Builder setSeqId(String str) {
            this.seqId = str;
            return this;
        }

        public Builder setPushTimestamp(String str) {
            this.pushTimestamp = str;
            return this;
        }

        public Builder setDeviceId(String str) {
            this.deviceId = str;
            return this;
        }
    }
}
