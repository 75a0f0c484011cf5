package unnamed;

/**
 * One stored cache entry of a {@link CachePersistence}: the data and the name of its class, by which
 * {@link StaleRecordCleaner} evicts the records of data classes that a migration drops.
 */
public class CacheRecord<T> {
    private final T data;
    private final String dataClassName;

    public CacheRecord(T data) {
        this.data = data;
        this.dataClassName = data == null ? null : data.getClass().getName();
    }

    public T getData() {
        return data;
    }

    public String getDataClassName() {
        return dataClassName;
    }
}
