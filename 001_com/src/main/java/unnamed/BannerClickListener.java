package unnamed;

/**
 * A click on a page of the ad banner, with the index of the page.
 */
public interface BannerClickListener {

    void OnBannerClick(int position);
}
