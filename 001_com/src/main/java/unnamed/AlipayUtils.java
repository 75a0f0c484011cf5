package unnamed;

/**
 * 支付宝 App 支付：openZFB（继承自 AlipayHelper）把订单串交给支付宝 SDK（PayTask.payV2），
 * handler 收到 what 为 1、obj 为结果 Map 的消息。
 */
public class AlipayUtils extends AlipayHelper {
}
