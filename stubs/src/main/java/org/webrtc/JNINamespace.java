// Stand-in for WebRTC's JNINamespace (org.webrtc.JNINamespace; the old WebRTC binary is not served here): names the native namespace of a
// class's native methods. It has no effect at run time.
package org.webrtc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JNINamespace {
    String value();
}
