// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.tencent.qzone.QZone): the QQ zone platform; see Platform (nothing is shared).
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
