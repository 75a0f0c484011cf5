package unnamed;

/**
 * A recite entry's page as ReciteDetailPresenter drives it.
 */
public interface ReciteView extends LoadingView2 {

    /** The entry is now remembered (type 1) or no longer (type 0). */
    void updataRemberStateSuccess(int type);
}
