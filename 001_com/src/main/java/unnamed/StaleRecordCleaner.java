/*
 * Evicts cached records whose stored data class name matches one of a configured list of classes.
 * with must be called before react, because dataClasses starts out null. react walks every key in
 * the store and loads each record for the namespace, trying the other retrieveRecord flag when the
 * first lookup returns null. It evicts every match and returns an Observable of 1.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public final class StaleRecordCleaner {

    private final CachePersistence store;
    private final String namespace;
    private List<Class> dataClasses;

    public StaleRecordCleaner(CachePersistence store, String namespace) {
        this.store = store;
        this.namespace = namespace;
    }

    private boolean evictRecord(CacheRecord record) {
        String dataClassName = record.getDataClassName();
        for (final Class dataClass : dataClasses) {
            // Matching uses Class.getName, so the stored name must equal the fully qualified class
            // name exactly.
            if (dataClass.getName().equals(dataClassName)) {
                return true;
            }
        }
        return false;
    }

    public Observable<Integer> react() {
        if (dataClasses.isEmpty()) {
            return Observable.just(1);
        }

        // The scan and the evictions run when react is called, not when the returned Observable is
        // subscribed.
        for (String key : store.allKeys()) {
            CacheRecord record = store.retrieveRecord(key, false, namespace);
            if (record == null) {
                record = store.retrieveRecord(key, true, namespace);
            }

            if (evictRecord(record)) {
                store.evict(key);
            }
        }
        return Observable.just(1);
    }

    public StaleRecordCleaner with(List<Class> dataClasses) {
        this.dataClasses = dataClasses;
        return this;
    }
}
