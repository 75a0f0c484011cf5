package unnamed;

/**
 * A resume edit page as its presenter drives it: a wait shown while a section is saved or deleted,
 * hidden with null or an empty text on success (the page closes) or with the text to show.
 */
public interface BaseView {

    void showWait(String message);

    void hideWait(String error);
}
