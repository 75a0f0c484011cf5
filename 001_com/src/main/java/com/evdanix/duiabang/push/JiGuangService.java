/*
 * Registers a JPush common service subclass that adds no behaviour of its own.
 */
package com.evdanix.duiabang.push;

import cn.jpush.android.service.JCommonService;

public class JiGuangService extends JCommonService {

}
