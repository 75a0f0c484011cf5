// Stand-in for xUtils 2 (com.lidroid.xutils.db.annotation.NoAutoIncrement; xUtils is not served here):
// marks an id field whose value the app sets itself, so DbUtils does not autoincrement it.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NoAutoIncrement {
}
