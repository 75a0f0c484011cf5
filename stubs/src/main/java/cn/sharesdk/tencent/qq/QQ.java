// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.tencent.qq.QQ): the QQ platform; see Platform (nothing is shared).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
