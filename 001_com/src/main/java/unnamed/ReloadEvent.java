package unnamed;

/**
 * 粘性事件：网页操作成功后通知支付页重新加载当前网页。
 */
public class ReloadEvent {
}
