/*
 * Maps the server's numeric code, message and data fields onto the HttpResult contract, so generic
 * handlers such as FunctionRespRowData can test for success without knowing this response format.
 * getState, getResInfo and getStateInfo expose the raw fields.
 */
package com.evdanix.teach_material.http;

public class FlashHttpResult<T> extends HttpResult<T> {
    public static int STATE_SUCCESS = 0;
    public static int STATE_FAILURE = -1;
    public static int STATE_EXCEPTION = -100;

    private int code;
    private String message;
    private T data;

    @Override
    public String getCode() {
        return String.valueOf(code);
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        // Returns a fixed label for each code instead of the server message; any code other than
        // 0, -1 or -100 gets the unknown-error label.
        if (STATE_SUCCESS == code) {
            return "成功";
        } else if (STATE_FAILURE == code) {
            return "失败";
        } else if (STATE_EXCEPTION == code) {
            return "异常";
        }
        return "未知错误";
    }


    public T getResInfo() {
        return data;
    }

    public int getState() {
        return code;
    }

    public String getStateInfo() {
        return message;
    }

    /**
     * Code -100 is not mapped to CODE_ERROR and falls through to CODE_UNKNOWN, like any
     * unrecognized code.
     */
    @Override
    public String responseCode() {
        if (STATE_SUCCESS == code) {
            return HttpResult.CODE_SUCCESS;
        } else if (STATE_FAILURE == code) {
            return HttpResult.CODE_ERROR;
        }
        return HttpResult.CODE_UNKNOWN;
    }

    public void setResInfo(T resInfo) {
        this.data = resInfo;
    }

    public void setState(int state) {
        code = state;
    }

    public void setStateInfo(String stateInfo) {
        message = stateInfo;
    }
}
