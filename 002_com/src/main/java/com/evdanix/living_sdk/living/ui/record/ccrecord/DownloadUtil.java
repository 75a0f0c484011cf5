/*
 * Derives the folder, beside an archive, that its contents unpack into.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import java.io.File;

public class DownloadUtil {

    /**
     * 获取spacer源文件的解压目录
     *
     * @param spacer
     * @return
     */
    public static String getUnzipDir(File spacer) {
        String fileName = spacer.getName();
        StringBuilder builder = new StringBuilder();
        builder.append(spacer.getParent());
        builder.append("/");
        // Cuts at the first dot, so /a/b/x.tar.gz gives /a/b/x; a name without a dot is kept
        // whole.
        int firstIndex = fileName.indexOf(".");
        if (firstIndex == -1) {
            builder.append(fileName);
        } else {
            builder.append(fileName.substring(0, firstIndex));
        }
        return builder.toString();
    }
}
