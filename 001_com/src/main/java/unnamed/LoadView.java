package unnamed;

/**
 * The loading, empty, message and network-error states the note screens share.
 */
public interface LoadView {

    void noteShowEmpty();

    void disEmpty();

    void noteshowProgressDialig();

    void notedissProgressDialig();

    void showMessage(String msg);

    void showNetError();
}
