// Stand-in for xUtils 2 (com.lidroid.xutils.db.annotation.Table; xUtils is not served here):
// names the table DbUtils stores a class in (without it, the class name with '.' turned into '_').
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    String name();
}
