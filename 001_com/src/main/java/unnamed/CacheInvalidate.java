/*
 * Runtime-retained method annotation carrying a cache version number and the classes whose cached
 * data should be cleared.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheInvalidate {
    /** 缓存版本号 */
    int version();
    /** 需要清除缓存的类 */
    Class[] evictClasses();
}
