/*
 * Holds process-wide static flags plus a product-type enum. Each enum constant looks up its own
 * name as a key in one properties resource through PropertiesReader.
 */
package com.bradabex.config;

import java.util.HashMap;
import java.util.Map;

import unnamed.PropertiesReader;

public class Settings2 {

    private static Map<String, Boolean> switch_status = new HashMap<>();

    public static boolean debugEnabled = false;
    public static boolean statsEnabled = true;
    public static String installTimeKey = "installTime";

    public static boolean testMode = false;

    /**
     * 产品类型
     */
    public enum ProduceType {
        PRODUCE_STATISTICAL {
            @Override
            public String resolve() {
                return PropertiesReader.read("cucc/host_cucc.properties", "PRODUCE_STATISTICAL");
            }
        },
        PRODUCE_DZH {
            @Override
            public String resolve() {
                return PropertiesReader.read("cucc/host_cucc.properties", "PRODUCE_DZH");
            }
        };

        /**
         * Each constant overrides this to pass cucc/host_cucc.properties and a key equal to its
         * own name to PropertiesReader.read, returning that result unchanged.
         */
        public abstract String resolve();
    }

}
