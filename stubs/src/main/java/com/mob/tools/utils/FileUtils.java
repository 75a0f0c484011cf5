// Stand-in for ShareSDK (MobSDK) (com.mob.tools.utils.FileUtils): only creating a folder if it is missing.
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {

    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }
}
