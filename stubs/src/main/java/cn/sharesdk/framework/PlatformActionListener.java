// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.framework.PlatformActionListener; distributed only through Mob's own
// repository): the outcome of a platform share, sign-in or user query.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
