/*
 * A single shared supplier whose get builds a new Payload on every call.
 */
package unnamed;

public final class DefaultObjectFactory
        implements ValueSupplier<Payload> {

    private static final DefaultObjectFactory instance = new DefaultObjectFactory();

    public static DefaultObjectFactory create() {
        return instance;
    }

    @Override
    public Payload get() {
        return new Payload();
    }

}
