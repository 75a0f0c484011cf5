// Stand-in for xUtils 2 (com.lidroid.xutils.db.annotation.Column; xUtils is not served here):
// names the column DbUtils stores a field in.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String column();
}
