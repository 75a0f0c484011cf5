// Stand-in for the CC (bokecc) live SDK's event bus annotation (com.bokecc.sdk.mobile.live.eventbus.Subscribe;
// the SDK's binary is not served here): marks a one-argument method as an event handler.
package com.bokecc.sdk.mobile.live.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    ThreadMode threadMode() default ThreadMode.POSTING;
}
