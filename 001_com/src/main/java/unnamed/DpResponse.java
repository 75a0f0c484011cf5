/*
 * Parses a JSON response envelope into a success flag, an optional DpInfo payload and an optional
 * ErrorBean. The outer constructor reads "success" itself and hands the "data" and "error" objects
 * to the nested constructors. Every constructor reads only the keys that are present, so a missing
 * key leaves its boxed field null, which stays distinct from false or 0. Both toString methods
 * first ask PatchProxy for a result using the class-wide changeQuickRedirect and a fixed index,
 * and build their own string only when that result is not supported.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DpResponse {
    /**
     * Static and shared by every instance; toString passes it to PatchProxy.proxy, and nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed so that null means the "success" key was absent, which a primitive false could not
     * express.
     */
    private Boolean success;
    private DpInfo data;
    private ErrorBean error;

    /**
     * Payload read from the envelope's "data" object; any field whose key is missing stays null,
     * and the setters can overwrite fields after parsing.
     */
    public static class DpInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String businessType;
        private String deviceType;
        private String version;
        /**
         * Filled by optInt, so a key that is present but not numeric gives 0, while an absent key
         * leaves null.
         */
        private Integer useLocal;
        private String onlineUrl;
        private String fileUrl;
        private Integer updateForce;
        private String md5;

        /**
         * A null json returns at once and leaves every field null instead of failing.
         */
        public DpInfo(JSONObject json) throws JSONException {
            if (json == null) {
                return;
            }
            if (json.has("businessType")) {
                this.businessType = json.optString("businessType");
            }
            if (json.has("deviceType")) {
                this.deviceType = json.optString("deviceType");
            }
            if (json.has("version")) {
                this.version = json.optString("version");
            }
            if (json.has("useLocal")) {
                this.useLocal = json.optInt("useLocal");
            }
            if (json.has("onlineUrl")) {
                this.onlineUrl = json.optString("onlineUrl");
            }
            if (json.has("fileUrl")) {
                this.fileUrl = json.optString("fileUrl");
            }
            if (json.has("updateForce")) {
                this.updateForce = json.optInt("updateForce");
            }
            if (json.has("md5")) {
                this.md5 = json.optString("md5");
            }
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public Integer getUpdateForce() {
            return updateForce;
        }

        public Integer getUseLocal() {
            return useLocal;
        }

        public String getVersion() {
            return version;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // Index 321 identifies this method to PatchProxy, with no arguments and String as the
            // return type; a supported result replaces the text built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 321,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Nulls print as the word null, e.g. a missing md5 gives md5='null'.
            return "DataDTO{" +
                    "businessType='" + businessType + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }

    /**
     * Error details read from the envelope's "error" object; a non-numeric "code" becomes 0, an
     * absent one stays null.
     */
    public static class ErrorBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Integer code;
        private String message;


        public ErrorBean(JSONObject json) throws JSONException {
            if (json == null) {
                return;
            }
            if (json.has("code")) {
                this.code = json.optInt("code");
            }
            if (json.has("message")) {
                this.message = json.optString("message");
            }
        }

        public Integer getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * With a null json every field stays null, so getSuccess, getData and getError all return
     * null.
     */
    public DpResponse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        if (json.has("success")) {
            this.success = json.optBoolean("success");
        }
        if (json.has("data")) {
            // optJSONObject returns null when the value is not an object, e.g. "data": "x" or
            // "data": null, so data stays null and no DpInfo is built.
            JSONObject dataInfo = json.optJSONObject("data");
            if (dataInfo != null) {
                this.data = new DpInfo(dataInfo);
            }
        }
        if (json.has("error")) {
            JSONObject errorInfo = json.optJSONObject("error");
            if (errorInfo != null) {
                this.error = new ErrorBean(errorInfo);
            }
        }
    }

    public DpInfo getData() {
        return data;
    }

    public ErrorBean getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(DpInfo data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Uses index 320, separate from DpInfo's 321, so the two toString methods are told apart.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // data prints through DpInfo.toString, while error uses the default Object form because
        // ErrorBean does not override toString.
        return "ResponseBean{" +
                "success=" + this.success +
                ", data=" + this.data +
                ", error=" + this.error +
                '}';
    }
}
