// Stand-in for the LeCloud SDK's SystemUtils (com.lecloud.leutils.SystemUtils; the SDK's binary is not served here): the CPU's highest
// clock, read from the kernel's cpufreq file, the Android API level, and what the device can play.
package com.lecloud.leutils;

import android.os.Build;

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

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The SDK's grade of the CPU for its own player core; the stand-ins have no such core and grade every CPU 0. */
    public static int getSupportLevel() {
        return 0;
    }

    /** Whether the device can play HLS (m3u8) streams, which every Android version this app runs on can. */
    public static boolean isSupportM3u8() {
        return true;
    }
}
