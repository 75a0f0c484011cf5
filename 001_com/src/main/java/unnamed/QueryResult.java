package unnamed;

/** The query result a {@link FilterBase} filters; its callers only name it. */
public interface QueryResult {
}
