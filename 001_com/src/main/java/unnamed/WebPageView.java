package unnamed;

/**
 * The recruit web page as its JS bridge (RecruitWebInterface) drives it.
 */
public interface WebPageView {
    void refresh();

    void showProgress();

    void hideProgress();

    void finishActivity();
}
