package unnamed;

/**
 * The onClickCommand binding under the name some generated binding classes use; see
 * ClickCommandBindings.
 */
public class ViewCommandAdapter extends ClickCommandBindings {
}
