/*
 * Chains four RxJava steps with flatMap. The page source emits an Integer, and VersionListFilter
 * turns it and the items into a version list. EvictClassCollector maps that list to classes, and
 * StaleRecordCleaner processes the classes. Last, CacheVersionSaver saves the versions. Each value
 * from one step starts the next, and an error from any step ends the stream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public final class ReactivePipeline {

    private final EvictClassCollector classResolver = new EvictClassCollector();
    private final PageSource pageSource;
    private final VersionListFilter pageLoader;
    private final List<VersionInfo> items;
    private final CacheVersionSaver resultPublisher;
    private final StaleRecordCleaner classInjector;
    public ReactivePipeline(final TaskContext context,
                            final List<VersionInfo> items,
                            final String namespace
    ) {
        pageSource = new PageSource(context);
        pageLoader = new VersionListFilter();
        this.items = items;
        resultPublisher = new CacheVersionSaver(context);
        classInjector = new StaleRecordCleaner(context, namespace);

    }


    /**
     * Nothing runs until the returned Observable is subscribed. The Integer from the cleaner is
     * ignored: the last step always saves the full items list passed to the constructor, not the
     * filtered list.
     */
    public Observable<Integer> react() {
        return pageSource.load().flatMap(new Function<Integer, ObservableSource<List<VersionInfo>>>() {
            @Override
            public ObservableSource<List<VersionInfo>> apply(final Integer integer) throws Exception {
                return pageLoader.configure(integer, items).react();
            }
        }).flatMap(new Function<List<VersionInfo>, ObservableSource<List<Class>>>() {
            @Override
            public ObservableSource<List<Class>> apply(final List<VersionInfo> list) throws Exception {
                return classResolver.setEvictors(list).collectEvictClasses();
            }
        }).flatMap(new Function<List<Class>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(final List<Class> list) throws Exception {
                return classInjector.with(list).react();
            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(final Integer integer) throws Exception {
                return resultPublisher.setVersions(items).saveKeyCacheVersion();
            }
        });
    }
}
