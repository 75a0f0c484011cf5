package unnamed;

/**
 * A filter over the properties of one query result: a subclass says which property it accepts
 * ({@link DisabledFilter} accepts none).
 */
public abstract class FilterBase {
    protected final QueryResult queryResult;

    protected FilterBase(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    protected abstract boolean accept(Property property);
}
