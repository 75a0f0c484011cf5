/*
 * Runtime-retained annotation for types that carry multipart settings: a location, two size limits
 * defaulting to -1, and a file size threshold defaulting to 0.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MultipartConfig {

    public String location() default  "";

    public long maxFileSize() default -1;

    public long maxRequestSize() default -1;

    public  int fileSizeThreshold() default 0;
}
