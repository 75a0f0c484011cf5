/*
 * Checks file existence by path, answering false for a null path instead of throwing.
 */
package com.evdanix.tool_core.utils;

import java.io.File;

/**
 * 文件判断。
 */
public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }
}
