package duia.living.sdk.core.net;

import com.evdanix.tool_core.net.BaseModel;

/**
 * An answer of the live SDK's requests: state 0 with the data, or another state with its text
 * (tool_core's BaseModel under the live SDK's name).
 */
public class LivingBaseModel<T> extends BaseModel<T> {
}
