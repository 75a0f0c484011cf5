/*
 * Persists the version of the last Migration in a configured list into CacheStore under a fixed
 * key, as one Observable step. setVersions must be called first; with no list set, or an empty
 * one, nothing is saved.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

final class CacheVersionSaver extends BaseTask {
    private List<Migration> versions;

    public CacheVersionSaver(TaskContext context) {
        super(context);
    }

    /**
     * Saves the version of the last migration, if any, under "key_cache_version".
     */
    Observable<Integer> saveKeyCacheVersion() {
        List<Migration> list = this.versions;
        if (list == null || list.isEmpty()) {
            // Emits 1 in every case, so subscribers cannot tell whether a save happened.
            return Observable.just(1);
        }
        List<Migration> list2 = this.versions;
        CacheStore.save("key_cache_version", list2.get(list2.size() - 1).version(), false, null);
        return Observable.just(1);
    }

    CacheVersionSaver setVersions(List<Migration> versions) {
        this.versions = versions;
        return this;
    }
}
