package unnamed;

/**
 * 支付宝花呗分期支付：订单串（含分期参数）与普通支付宝支付一样，由 AlipayUtils 交给支付宝 SDK。
 */
public class AlipayHbUtils extends AlipayUtils {
}
