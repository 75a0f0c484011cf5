package pay.clientZfb.net;

/**
 * 支付接口返回的统一结构，与 com.evdanix.tool_core.net.BaseModel 相同：state 为 0 表示成功，resInfo 为数据。
 */
public class BaseModel<T> extends com.evdanix.tool_core.net.BaseModel<T> {
}
