/*
 * Looks up a cache record, first in memory and then in persistent storage, copying storage hits
 * into memory. It then applies the caller's lifetime, checks expiry and, if the record has
 * expired, evicts entries for the given keys. An expired record is returned only when the caller
 * accepts expired data.
 */
package unnamed;

import io.rx_cache2.Source;

public final class CachedRecordLoader extends CacheAction
{
    private final RecordEvictor deleter;
    private final RecordExpiryChecker expiryPolicy;
    private final String persistenceKey;
    
    public CachedRecordLoader(final MemoryStore memoryStore, final TaskContext taskContext, final RecordEvictor deleter, final RecordExpiryChecker expiryPolicy, final String persistenceKey) {
        super(memoryStore, taskContext);
        this.deleter = deleter;
        this.expiryPolicy = expiryPolicy;
        this.persistenceKey = persistenceKey;
    }
    
    <T> CacheRecord<T> fetchRecord(final String providerKey, final String dynamicKey, final String dynamicKeyGroup, final boolean useExpiredData, final Long lifeTime, final boolean isEncrypted) {
        final String key = super.composeKey(providerKey, dynamicKey, dynamicKeyGroup);
        CacheRecord retrievedRecord;
        // A memory hit is tagged MEMORY and skips the storage read.
        if ((retrievedRecord = this.memory.getIfPresent(key)) != null) {
            retrievedRecord.setSource(Source.MEMORY);
        }
        else {
            try {
                // Any exception here returns null, including the NullPointerException from
                // setSource when storage returns no record.
                retrievedRecord = super.store.retrieveRecord(key, isEncrypted, this.persistenceKey);
                retrievedRecord.setSource(Source.PERSISTENCE);
                // Stores the record in memory so the next lookup for this key is a memory hit.
                this.memory.put(key, retrievedRecord);
            }
            catch (Exception ex) {
                return null;
            }
        }
        // The lifetime passed on this call replaces the one the record had before the expiry
        // check.
        retrievedRecord.setLifeTime(lifeTime);
        if (this.expiryPolicy.hasRecordExpired(retrievedRecord)) {
            // Evict at the most specific key level that was given.
            if (!dynamicKeyGroup.isEmpty()) {
                this.deleter.evictGroup(providerKey, dynamicKey, dynamicKeyGroup);
            }
            else if (!dynamicKey.isEmpty()) {
                this.deleter.evictKey(providerKey, dynamicKey);
            }
            else {
                this.deleter.evictProvider(providerKey);
            }
            Object retrievedRecord2;
            // Eviction has already happened, so returning the expired record still leaves it out
            // of the cache.
            if (useExpiredData) {
                retrievedRecord2 = retrievedRecord;
            }
            else {
                retrievedRecord2 = null;
            }
            return (CacheRecord)retrievedRecord2;
        }
        return retrievedRecord;
    }
}
