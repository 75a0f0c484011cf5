// Stand-in for OPPO/Heytap push (com.heytap.msp.push.mode.BaseMode): the base of push messages.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
}
