package unnamed;

/**
 * EventBus 注册、发送与移除粘性事件，同 com.evdanix.tool_core.helper.EventBusHelper。
 */
public class EventBusHelper extends com.evdanix.tool_core.helper.EventBusHelper {
}
