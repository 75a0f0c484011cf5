package unnamed;

/**
 * 通知支付网页重新加载的粘性事件（无内容）。
 */
public class ReloadEvent {
}
