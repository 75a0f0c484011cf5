// Stand-in for the LeTV player SDK's PlayerHelper (com.letv.controller.helper.PlayerHelper; the SDK's binary is not served here): the
// controller's helper, released with the player. The stand-in holds nothing, so release has nothing to free.
package com.letv.controller.helper;

public class PlayerHelper {

    public void release() {
    }
}
