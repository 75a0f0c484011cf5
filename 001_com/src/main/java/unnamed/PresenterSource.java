package unnamed;

/**
 * MVP 的 View 层，同 MvpView。
 */
public interface PresenterSource extends MvpView {
}
