package unnamed;

/**
 * MVP 的 View 层（BasePresenter 的 V）。
 */
public interface MvpView {
}
