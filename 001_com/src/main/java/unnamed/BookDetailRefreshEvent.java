package unnamed;

/**
 * 通知图书详情页重新加载页面的事件（无内容）。
 */
public class BookDetailRefreshEvent {
}
