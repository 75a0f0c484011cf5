package unnamed;

/**
 * What a class course page (ClassBaseActivity and its pages) does for the chapter fragment it hosts: reload,
 * refresh the chapters, load the interview info, and follow the list's scrolling and visibility.
 */
public interface ClassBaseInteraction {
    void RequestInterfaceAgain();

    void FragmentIsVisible();

    void getClassInterViewInfo();

    void refreshChapter();

    void scrollPercent(float percent);
}
