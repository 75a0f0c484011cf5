/*
 * Supplies one shared IntegralAExportInterFace without a compile-time link to its implementation.
 * The implementation is loaded by class name and created by reflection, then wrapped in a dynamic
 * proxy whose handler is IntegralDynamicProxy. Both objects are cached in static fields on first
 * use.
 */
package com.evdanix.module_frame.integral;

import java.lang.reflect.Proxy;

public class IntegralAExportHelper {
    static IntegralAExportInterFace aExportHelper;
    static IntegralAExportInterFace proxy;
    public static final int INTEGRAL_LAST = 1;
    public static final int INTEGRAL_FAIL = 2;

    public static IntegralAExportInterFace getInstance(){
        try {
            if (null == aExportHelper){
                aExportHelper = initInterFace();
            }
            if (null == proxy){
                // Built only once, and its handler keeps whatever target it got here, including
                // null if loading failed.
                proxy = (IntegralAExportInterFace) Proxy.newProxyInstance(IntegralAExportInterFace.class.getClassLoader(),
                        new Class[]{IntegralAExportInterFace.class},
                        new IntegralDynamicProxy(aExportHelper == null ? null : aExportHelper));
            }
            return proxy;
        }catch (Exception ex){
           ex.printStackTrace();
            return null;
        }
    }


    private static IntegralAExportInterFace initInterFace() {
        try {
            String integralImplHelper = "com.evdanix.integral.helper.export.IntegralModel";
            Object integralHelper = Class.forName(integralImplHelper).newInstance();
            return  (IntegralAExportInterFace)integralHelper;
        }  catch (Exception ex){
            ex.printStackTrace();
        }
        return null;

    }
}
