// Stand-in for Tencent ThumbPlayer's constant groups (com.tencent.thumbplayer.api.TPCommonEnum; the SDK's binary is not served here): the
// annotation that marks an int as a DRM type.
package com.tencent.thumbplayer.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TPCommonEnum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TP_DRM_TYPE {
    }
}
