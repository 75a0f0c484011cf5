package com.evdanix.zhibo.bean;

import java.io.Serializable;

/**
 * The advertisement the live-show page shows above its lists; the host opens it as a web message
 * (ZhiboFragment.WebMessageJumpListener).
 */
public class Msgdesc implements Serializable {
}
