/*
 * Gathers the classes to evict from each configured Migration into one list without duplicates,
 * and emits that list as a single-item Observable. setEvictors must be called first, because
 * collection reads the list directly.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class EvictClassCollector {
    private List<Migration> evictors;

    public EvictClassCollector() {
    }

    private boolean isAlreadyAdded(List<Class> list, Class clazz) {
        Iterator<Class> iterator = list.iterator();
        while (iterator.hasNext()){
            // Classes count as the same when their names match, so a class name seen twice is
            // added only once, even if the two come from different class loaders.
            if(iterator.next().getName().equals(clazz.getName()))
                return true;
        }
        return false;
    }

    Observable<List<Class>> collectEvictClasses() {
        List<Class> list = new ArrayList<>();
        Iterator<Migration> iterator = evictors.iterator();
        while (iterator.hasNext()){
            for (Class clazz : iterator.next().evictClasses()){
                if (!isAlreadyAdded(list, clazz))
                    list.add(clazz);
            }
        }
        return Observable.just(list);
    }

    EvictClassCollector setEvictors(List<Migration> evictors) {
        this.evictors = evictors;
        return this;
    }
}
