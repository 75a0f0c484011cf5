// Stand-in for OPPO/Heytap push (com.heytap.msp.push.mode.DataMessage): a pass-through message; none arrives here.
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
}
