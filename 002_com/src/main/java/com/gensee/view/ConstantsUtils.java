/*
 * Holds process-wide mutable statics: a flag that starts false and an untyped map.
 */
package com.gensee.view;

import java.util.HashMap;
import java.util.Map;

/**
 * 存放常量的类
 */
public class ConstantsUtils {

	public static boolean isAllow = false ;

	public static Map isAllowMap = new HashMap();

}
