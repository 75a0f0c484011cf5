package com.evdanix.teach_material.http;

/**
 * Every response wrapper implements this contract. responseCode reports one of the CODE_
 * constants, and FunctionRespRowData uses it to choose between emitting getData and raising an
 * error.
 */
public abstract class HttpResult<T> {

    /**
     * 说明:接口返回成功、失败、未知、数据错误
     */
    public static final String CODE_SUCCESS = "code_success";
    public static final String CODE_ERROR = "code_error";
    public static final String CODE_UNKNOWN = "code_unknown";
    public static final String CODE_DATA_ERROR = "code_data_error";

    public abstract String getCode();
    public abstract T getData();
    public abstract String getMsg();
    public abstract String responseCode();
}
