package unnamed;

/**
 * The view side of a presenter: screens implement it so a BasePresenter can be attached to them.
 */
public interface BasePresenterView {
}
