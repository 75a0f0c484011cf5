package unnamed;

/**
 * 支付宝花呗分期支付：订单串（含分期参数）与普通支付宝支付一样处理，结果总是"用户取消"，即未支付。
 */
public class AlipayHbUtils extends AlipayUtils {
}
