/*
 * Plain integer code constants with no behaviour of their own; callers compare against them by
 * value.
 */
package com.evdanix.living_sdk.living.util;

public class UmengConstant {
public static final int CC=1001;
public static final int CAST=2002;

public static final int CCLIVEEXCEPTION=10014;
public static final int CCLOGIN_ONEXCEPTION=10011;
public static final int CCSTOP=10013;
public static final int CCSUCCESS=10012;
public static final int CASTSUCCESS=20022;
}
