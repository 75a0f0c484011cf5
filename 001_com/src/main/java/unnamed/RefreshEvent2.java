package unnamed;

/**
 * 事件：通知教材详情页重新加载商品页。
 */
public class RefreshEvent2 {
}
