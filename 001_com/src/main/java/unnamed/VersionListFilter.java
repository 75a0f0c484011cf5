/*
 * Sorts a list of Migration objects by version and emits, as a single-item Observable, those newer
 * than a minimum version; configure must be called first to supply both values.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class VersionListFilter {

    private int minVersion;
    private List<Migration> items;

    VersionListFilter configure(int minVersion, List<Migration> items) {
        this.minVersion = minVersion;
        this.items = items;
        return this;
    }

    public Observable<List<Migration>> react() {
        if (items == null || items.isEmpty()) {
            return Observable.just(new ArrayList<Migration>());
        } else {
            // Sorts in place the list given to configure; e.g. versions [3,1,2] with minVersion 2
            // become [1,2,3] and emit [3].
            Collections.sort(items, new Comparator<Migration>() {
                @Override
                public int compare(Migration left, Migration right) {
                    return left.version() - right.version();
                }
            });

            List<Migration> extracted = new ArrayList<>();
            for (Migration x : items) {
                if (minVersion < x.version()) {
                    extracted.add(x);
                }
            }

            return Observable.just(extracted);
        }
    }
}
