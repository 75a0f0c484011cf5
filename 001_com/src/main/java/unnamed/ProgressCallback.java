package unnamed;

/**
 * An action that reads a value back from the cast device (position, volume): receive gets the
 * value read.
 */
public abstract class ProgressCallback extends ControlCallback {

    public abstract void receive(ActionResult actionResult);
}
