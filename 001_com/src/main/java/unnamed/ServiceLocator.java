package unnamed;

/**
 * 服务定位器
 *
 */
public interface ServiceLocator {

    <T> T getCacheService(Class<?> p);

    <T> T getDataService(Class<?> p);

    <T> T getRemoteService(Class<?> p);

}
