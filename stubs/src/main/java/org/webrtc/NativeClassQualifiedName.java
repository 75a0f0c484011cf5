// Stand-in for WebRTC's NativeClassQualifiedName (org.webrtc.NativeClassQualifiedName; the old WebRTC binary is not served here): names the
// native class a native method belongs to. It has no effect at run time.
package org.webrtc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface NativeClassQualifiedName {
    String value();
}
