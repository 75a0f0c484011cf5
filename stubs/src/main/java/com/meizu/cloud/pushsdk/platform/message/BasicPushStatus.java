// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.BasicPushStatus): the code ("200" on
// success) and message of a status report.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + '}';
    }
}
