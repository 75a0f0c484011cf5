package unnamed;

/**
 * The two buttons of an alert built by {@link AppInitializer#buildMdAlert}: the first (confirm)
 * and the second (cancel) button.
 */
public interface ConfirmListener {

    void onFirst();

    void onSecond();
}
