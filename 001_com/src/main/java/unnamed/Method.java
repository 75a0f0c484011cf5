package unnamed;

/** One request method of {@link HttpMethod}: its name and its number in the {@link MethodRegistry}. */
public class Method {
    private final String name;
    private final int ordinal;

    Method(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
