// Stand-in for the LeCloud SDK's SystemUtils (com.lecloud.leutils.SystemUtils; the SDK's binary is not served here): the CPU's highest
// clock, read from the kernel's cpufreq file.
package com.lecloud.leutils;

import java.io.BufferedReader;
import java.io.FileReader;

public class SystemUtils {

    /** The first CPU's highest clock in kHz, or "" when the kernel does not tell it. */
    public static String getCPUClock() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            try {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
