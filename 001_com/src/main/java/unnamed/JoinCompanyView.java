package unnamed;

/**
 * The join-company form as JoinCompanyPresenter drives it: a wait dialog while the form is sent,
 * closed with an empty message on success or the error text otherwise.
 */
public interface JoinCompanyView {
    void showWait(String message);

    void hideWait(String message);
}
