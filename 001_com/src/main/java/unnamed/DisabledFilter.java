/*
 * A filter over a QueryResult whose accept rejects every Property.
 */
package unnamed;

public class DisabledFilter extends FilterBase {
    public DisabledFilter(QueryResult queryResult) {
        super(queryResult);
    }

    @Override
    protected boolean accept(Property property) {
        return false;
    }
}
