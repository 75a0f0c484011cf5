package unnamed;

/**
 * The message detail page (NewsDetailActivity), which its presenter only reports to the server as read.
 */
public interface NewsDetailView {
}
