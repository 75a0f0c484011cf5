/*
 * Stores an expensive object under a key built from the request tag, method name and sub-key. It
 * always puts the record into cacheStore, but writes it to recordStore only while that store's
 * current size is below maxMegabytes. The observer is then told the useExpiredData flag.
 * cacheStore and recordStore are the objects given to the BaseRecordWriter constructor.
 */
package unnamed;

public final class RxCacheWriter
        extends BaseRecordWriter {

    private final Integer maxMegabytes;
    private final FourthDependency observer;
    private final String storeTag;

    public RxCacheWriter(

            FirstDependency recordStore,
            TaskContext cacheStore,
            Integer maxMegabytes,
            FourthDependency observer,
            String storeTag) {
        super(recordStore, cacheStore);
        this.maxMegabytes = maxMegabytes;
        this.observer = observer;
        this.storeTag = storeTag;
    }

    void putRecord(String requestTag, String concreteMethodName, String subKey, Object expensiveObject, Long lifeTime,
            boolean isExpirable, boolean useExpiredData) {

        String key = buildKey(requestTag, concreteMethodName, subKey);
        final CacheRecord expensiveRecord = new CacheRecord<>(expensiveObject, isExpirable, lifeTime);

        cacheStore.put(key, expensiveRecord);

        // With maxMegabytes 100 and storedMB 100 the record is not persisted, but it stays in
        // cacheStore. maxMegabytes must be non-null, or unboxing throws.
        if (recordStore.storedMB() >= maxMegabytes) {
            System.out.println("RxCache -> Record can not be persisted because it would exceed the max limit megabytes settled down");
        } else {
            recordStore.saveRecord(key, expensiveRecord, useExpiredData, storeTag);
        }

        // Runs whether or not the record was persisted.
        observer.setPersisted(useExpiredData);
    }
}
