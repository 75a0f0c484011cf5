package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class VersionListFilter {

    private int minVersion;
    private List<VersionInfo> items;

    VersionListFilter configure(int minVersion, List<VersionInfo> items) {
        this.minVersion = minVersion;
        this.items = items;
        return this;
    }

    public Observable<List<VersionInfo>> react() {
        if (items == null || items.isEmpty()) {
            return Observable.just(new ArrayList<VersionInfo>());
        } else {
            // Sorts the caller's list in place, ascending by version. The subtraction assumes the
            // difference stays within int range.
            Collections.sort(items, new Comparator<VersionInfo>() {
                @Override
                public int compare(VersionInfo left, VersionInfo right) {
                    return left.version() - right.version();
                }
            });

            List<VersionInfo> extracted = new ArrayList<>();
            for (VersionInfo x : items) {
                // Only versions strictly greater than minVersion are kept, so a minVersion of 3
                // drops 3.
                if (minVersion < x.version()) {
                    extracted.add(x);
                }
            }

            return Observable.just(extracted);
        }
    }
}
