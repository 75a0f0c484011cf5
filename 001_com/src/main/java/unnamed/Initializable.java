package unnamed;

/**
 * A resource that does some work (such as preparing a bitmap for drawing) once it has been loaded.
 */
public interface Initializable {

    void initialize();
}
