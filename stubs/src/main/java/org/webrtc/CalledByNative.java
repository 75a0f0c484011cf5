// Stand-in for WebRTC's CalledByNative (org.webrtc.CalledByNative; the old WebRTC binary is not served here): marks members the native code
// calls. It has no effect at run time.
package org.webrtc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}
